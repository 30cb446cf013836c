/*
 * Story list screen: the int extra "type" picks one of four story categories, which sets the top
 * bar title and the category string passed to StoryDatabase.queryStoryByType. The results fill a
 * QuestionAdapter in a vertical RecyclerView. Tapping a row stores that item in selectedData and
 * opens ArticleDetailActivity with it and mode 1. A banner ad is loaded last.
 */
package com.pritevex.three.pinyin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.adapter.QuestionAdapter;
import com.pritevex.three.pinyin.entity.DataModel;
import com.pritevex.three.pinyin.helper.StoryDatabase;

import java.util.List;

public class ShareActivity extends AdBaseActivity {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private QuestionAdapter adapter;
    private List<DataModel> dataList;
    private DataModel selectedData;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String queryType = "";
        // A missing extra reads as 0, the first category.
        int type = intent.getIntExtra("type", 0);
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        list1.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty; its rows are set after the query below.
        adapter = new QuestionAdapter(null);
        // Types 0 to 3 each map to one category; any other value sets no title and leaves dataList
        // as it was, null on the first call, which is what setList then receives.
        if (type == 0) {
            topBar.setTitle("科普");
            queryType = "益智故事";
            dataList = StoryDatabase.queryStoryByType(queryType);
        } else if (type == 1) {
            topBar.setTitle("卡通");
            queryType = "睡前故事";
            dataList = StoryDatabase.queryStoryByType(queryType);
        } else if (type == 2) {
            topBar.setTitle("童话");
            queryType = "童话故事";
            dataList = StoryDatabase.queryStoryByType(queryType);
        } else if (type == 3) {
            topBar.setTitle("国学");
            queryType = "寓言故事";
            dataList = StoryDatabase.queryStoryByType(queryType);
        }
        adapter.setList(dataList);
        list1.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads through the outer field rather than the callback's wildcard-typed adapter
                // parameter, so getItem returns a DataModel directly; both refer to the same
                // adapter.
                selectedData = ShareActivity.this.adapter.getItem(position);
                ArticleDetailActivity.startWithDataModel(activity, selectedData, 1);
            }
        });
        showAds(bannerView);
    }
}
