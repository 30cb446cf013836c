/*
 * Shows one randomly picked sample text and a horizontal list of saved notes read through LitePal.
 * Copying the text, writing a new note and opening a note each record the requested step in action
 * and then call checkAndShowAd; onAdFinished performs that step on the UI thread. Long-pressing a
 * note deletes it from the database and from the list after the user confirms, and onUpdateEnvent
 * reloads the list.
 */
package com.pritevex.three.pinyin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.pritevex.three.pinyin.App;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.activty.ShowNoteActivity;
import com.pritevex.three.pinyin.activty.WriteActivity1;
import com.pritevex.three.pinyin.ad.AdFragment;
import com.pritevex.three.pinyin.adapter.NoteAdapter;
import com.pritevex.three.pinyin.data.NoteRepository;
import com.pritevex.three.pinyin.entity.DataModel;
import com.pritevex.three.pinyin.entity.UpdateEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.back_btn)
    QMUIAlphaImageButton back_btn;
    @BindView(R.id.next_btn)
    QMUIAlphaImageButton next_btn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tianjia_btn)
    QMUIAlphaImageButton tianjia_btn;
    @BindView(R.id.copy_btn)
    QMUIAlphaImageButton copy_btn;

    @BindView(R.id.rv)
    RecyclerView rv;
    private NoteAdapter adapter;
    /**
     * Pending step for onAdFinished: 1 copies currentContent, 2 opens WriteActivity1 and 3 shows
     * selectedItem.
     */
    private int action;
    private String currentContent;
    private int currentIndex;
    private DataModel selectedItem; //选中条目
    /**
     * Loaded once when the fragment object is built; showRandomContent only reads from it.
     */
    private List<DataModel> dataList = NoteRepository.getSamples();
    private Random random;


    /**
     * The back and next buttons both draw another random sample, and no history of shown samples
     * is kept.
     */
    private void onBackClick(View view) {
        showRandomContent();
    }


    private void onNextClick(View view) {
        showRandomContent();
    }

    private void onCopyClick(View view) {
        action = 1;
        checkAndShowAd();


    }

    private void onAddClick(View view) {
        action = 2;
        checkAndShowAd();
    }


    /**
     * Keeps a random sample only if it contains '、' or the fixed marker string; otherwise it calls
     * itself to draw again, so at least one sample must match.
     */
    protected void showRandomContent() {
        random = new Random();
        // dataList must be non-empty, because Random.nextInt(0) throws IllegalArgumentException.
        currentIndex = random.nextInt(dataList.size());
        currentContent = dataList.get(currentIndex).getContent();
        if (currentContent.contains("、")) {
            int dunhaoIndex = currentContent.indexOf("、");
            // Keeps only the text after the first '、'; for example "1、abc" becomes "abc".
            currentContent = currentContent.substring(dunhaoIndex + 1);
            title.setText(currentContent);
        } else if (currentContent.contains("(www.lz13.cn)")) {
            currentContent = currentContent.replace("(www.lz13.cn)", " ");
            title.setText(currentContent);
        } else {
            showRandomContent();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topbar.setTitle("一键写作");
        showRandomContent();
        back_btn.setOnClickListener(this::onBackClick);
        next_btn.setOnClickListener(this::onNextClick);
        copy_btn.setOnClickListener(this::onCopyClick);
        tianjia_btn.setOnClickListener(this::onAddClick);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The adapter starts empty and loadNotes fills it right after, so it has to exist before
        // loadNotes or any update event runs.
        adapter = new NoteAdapter(null);
        rv.setAdapter(adapter);
        loadNotes();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                action = 3;
                // The tapped note is stored before the ad so that onAdFinished can hand it to
                // ShowNoteActivity.
                selectedItem = adapter.getItem(position);
                checkAndShowAd();
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseAdapter, View view, int position) {
                new QMUIDialog.MessageDialogBuilder(getContext())
                        .setTitle("提示信息")
                        .setMessage("确定要删除这条笔记吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Reads the item again from the captured position when the user
                                // confirms, removes it from the database by id, and only then
                                // removes the adapter row.
                                selectedItem = adapter.getItem(position);
                                LitePal.delete(DataModel.class, selectedItem.getId());
                                adapter.removeAt(position);
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long press, so it is not also handled as a click.
                return true;
            }
        });
    }


    @Override
    protected void onAdFinished() {
        // Posting to topbar runs the step on the main thread, whatever thread the ad callback
        // arrived on.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (action == 1 && !TextUtils.isEmpty(currentContent)) {
                    App.getContext().copyToClipboard(currentContent);
                    Toast.makeText(activity, "复制完成", Toast.LENGTH_SHORT).show();
                }
                if (action == 2) {
                    Intent intent = new Intent(context, WriteActivity1.class);
                    startActivity(intent);
                }
                if (action == 3) {
                    ShowNoteActivity.launch(context, selectedItem);
                }
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which loadNotes needs because it
     * updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEnvent(UpdateEvent event) {
        loadNotes();
    }

    protected void loadNotes() {
        // Orders by id descending, so the newest notes come first.
        List<DataModel> infoList = LitePal.order("id desc").find(DataModel.class);
        adapter.setList(infoList);
    }

}
