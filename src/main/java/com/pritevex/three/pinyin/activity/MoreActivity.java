/*
 * Shows one of two lists chosen by the "type" extra, and each item click opens
 * ArticleDetailActivity. Type 1 shows entries from StoryDatabase.queryAllShiren in a three-column
 * grid with 10 dp spacing. Type 2 shows ArticleModel.getData3 items in a vertical list. A banner
 * ad is requested below the list in every case.
 */
package com.pritevex.three.pinyin.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.adapter.ArticleAdapter;
import com.pritevex.three.pinyin.adapter.MoreAdapter;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.decoration.GridSpacingItemDecoration;
import com.pritevex.three.pinyin.entity.ArticleModel;
import com.pritevex.three.pinyin.entity.DataModel;
import com.pritevex.three.pinyin.helper.StoryDatabase;

import java.util.List;

public class MoreActivity extends AdBaseActivity {

  @BindView(R.id.topbar) QMUITopBarLayout topBar;
  @BindView(R.id.list1) RecyclerView list1;
  @BindView(R.id.bannerView) FrameLayout bannerView;
  private MoreAdapter poetAdapter;
  private ArticleAdapter listAdapter;
  private DataModel selectedItem;
  /**
   * Queried when the activity object is constructed, before onCreate, whatever the type turns out
   * to be.
   */
  private List<DataModel> poets = StoryDatabase.queryAllShiren();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more;
  }

  @Override
  protected void initData() {
    topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    int type = getIntent().getIntExtra("type", 0);
    // Any other type, including the default 0, leaves the list without an adapter and the title
    // unset, but the banner is still requested.
    switch (type) {
      case 1:
        topBar.setTitle("更多诗人");
        list1.setLayoutManager(new GridLayoutManager(activity, 3));
        list1.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        // Holds the 60 entries at indices 25 to 84 as a view over the same list. A list shorter
        // than 85 throws IndexOutOfBoundsException here.
        poetAdapter = new MoreAdapter(poets.subList(25, 85));
        list1.setAdapter(poetAdapter);
        poetAdapter.setOnItemClickListener(new OnItemClickListener() { // 条目点击
          @Override public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
            selectedItem = poetAdapter.getItem(position);
            // Opens the detail screen with the clicked entry and the value 3; the article branch
            // passes 2 instead.
            ArticleDetailActivity.startWithDataModel(activity, selectedItem, 3);
          }
        });
        break;
      case 2:
        topBar.setTitle("更多资讯");
        list1.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter = new ArticleAdapter(ArticleModel.getData3());
        list1.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() { // 条目点击
          @Override public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
            ArticleModel article = listAdapter.getItem(position);
            ArticleDetailActivity.startWithArticleModel(activity, article, 2);
          }
        });
        break;
    }
    showAds(bannerView);
  }

  private void onBackClick(View view) {
    finish();
  }
}
