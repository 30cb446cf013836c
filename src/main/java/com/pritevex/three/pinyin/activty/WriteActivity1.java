/*
 * Lets the user type text, convert it with PinyinUtil into a preview, optionally attach one picked
 * image, and save the result as a new DataModel. The convert button writes its conversion into the
 * title preview. The add image first asks for a permission, then opens a one-image picker whose
 * result sets imagePath. Save reads the input, the preview and imagePath into a DataModel, stores
 * it, posts an UpdateEvent on EventBus and closes the screen. The saved content is whatever the
 * preview holds at save time, not a fresh conversion.
 */
package com.pritevex.three.pinyin.activty;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickContract;
import com.quexin.pickmedialib.PickOptions;
import com.quexin.pickmedialib.PickResult;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.entity.DataModel;
import com.pritevex.three.pinyin.entity.UpdateEvent;
import com.pritevex.three.pinyin.repository.PermissionUtils;
import com.pritevex.three.pinyin.repository.PinyinUtil;

import org.greenrobot.eventbus.EventBus;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class WriteActivity1 extends AdBaseActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.start)
    QMUIAlphaImageButton start;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.add)
    QMUIRadiusImageView2 add;

    private ActivityResultLauncher<PickOptions> pickLauncher;
    /**
     * This is written only by the convert button and holds the last text that was converted.
     */
    private String inputText;
    /**
     * This stays null until a pick succeeds, and saveNote stores it as it is.
     */
    private String imagePath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_write1;
    }

    @Override
    protected void initData() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClick);
        scrollView.fullScroll(View.FOCUS_DOWN);
        topBar.addRightTextButton("保存", R.id.topbar_right_btn)
                .setOnClickListener(this::onSaveClick);
        topBar.setTitle("写作");
        start.setOnClickListener(this::onConvertClick);
        // Registration has to happen before the activity is started. Moving it into the click
        // handler would make registerForActivityResult throw.
        pickLauncher = registerForActivityResult(
                new PickContract(),
                this::onPickResult
        );
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is launched only from onGranted. No branch for a refused permission
                // is given here.
                PermissionUtils.requestPermission(context, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PickOptions options = new PickOptions();
                        options.ofImage();
                        // One item is the only count that onPickResult accepts.
                        options.setMaxCount(1);
                        pickLauncher.launch(options);
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveNote();
    }

    private void onConvertClick(View view) {
        inputText = et.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            showInfoTip(topBar, "输入内容为空");
        } else {
            // The preview shows the last conversion, and saveNote stores the preview's text.
            String convertedText = PinyinUtil.toPinyin(inputText, 1000);
            title.setText(convertedText);
            QMUIKeyboardHelper.hideKeyboard(start);
        }
    }

    private void onPickResult(PickResult result) {
        // A cancelled or failed pick, or any count other than one, leaves imagePath and the
        // thumbnail unchanged.
        if (result.isSuccess() && result.getCount() == 1) {
            imagePath = result.getItems().get(0).getPath();
            Glide.with(context).load(imagePath).into(add);
        }
    }


    private void saveNote() {
        // Input made only of whitespace counts as empty here, but the saved title is the untrimmed
        // text.
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            Toast.makeText(context, "请输入关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        // If nothing has been converted yet, the placeholder goes into the preview and saving
        // stops. A second tap then passes this check and stores the placeholder as the content.
        if (TextUtils.isEmpty(title.getText().toString().trim())) {
            title.setText("暂无内容");
            return;
        }
        DataModel model = new DataModel();
        // The title is the current input. It can differ from the text that produced the preview if
        // the user edited it after converting.
        model.setTitle(et.getText().toString());
        model.setContent(title.getText().toString());
        model.setImg(imagePath);
        model.save();
        // The event is posted after save() so that screens listening for UpdateEvent can reload.
        // finish then closes this screen.
        EventBus.getDefault().post(new UpdateEvent());
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
