/*
 * Shows one saved DataModel note read-only. launch puts the model into the Intent under the key
 * "model". initData sets up the top bar, then showNote reads that extra back and fills the title,
 * image and content views. The key string must be the same in both places.
 */
package com.pritevex.three.pinyin.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.entity.DataModel;

public class ShowNoteActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.img)
    QMUIRadiusImageView2 img;

    @BindView(R.id.content)
    TextView content;

    private DataModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shownote;
    }

    @Override
    protected void initData() {
        topbar.setTitle("详情");
        topbar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClick);

        showNote();
    }

    private void showNote() {
        // This requires the launching Intent to carry a DataModel under "model", as launch does.
        // Without that extra, model is null and the following lines cannot read it.
        model = (DataModel) getIntent().getSerializableExtra("model");
        title.setText("标题：" + model.getTitle());
        // Glide shows the launcher icon while the image loads.
        Glide.with(context).load(model.getImg()).placeholder(R.mipmap.ic_launcher).into(img);
        // The placeholder text "暂无内容" that WriteActivity1 can save is shown bare. Any other
        // content gets a "内容：" label, a line break and two tabs of indent. getContent must not be
        // null here, because equals is called on it.
        content.setText(model.getContent().equals("暂无内容") ? "暂无内容"
                                : "内容：\n\t\t" + model.getContent());
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void launch(Context context, DataModel model) {
        Intent intent = new Intent(context, ShowNoteActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }
}
