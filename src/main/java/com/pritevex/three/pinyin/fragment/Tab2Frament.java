/*
 * Builds a second tab with a banner of the newest images, a four-icon grid and a vertical article
 * list. As in the home tab, each tap only sets a pending field and calls showAd. onAdClosed then
 * reads the fields in a fixed priority of article, icon, more button and banner, and opens exactly
 * one screen.
 */
package com.pritevex.three.pinyin.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.activity.ArticleDetailActivity;
import com.pritevex.three.pinyin.activity.MoreActivity;
import com.pritevex.three.pinyin.activity.ShareActivity;
import com.pritevex.three.pinyin.ads.AdBaseFragment;
import com.pritevex.three.pinyin.adapter.ArticleAdapter;
import com.pritevex.three.pinyin.adapter.BannerImageAdapter;
import com.pritevex.three.pinyin.adapter.TabImageAdapter;
import com.pritevex.three.pinyin.decoration.GridSpacingItemDecoration;
import com.pritevex.three.pinyin.entity.ArticleModel;
import com.pritevex.three.pinyin.entity.CardModel;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.Arrays;

public class Tab2Frament extends AdBaseFragment {

    @BindView(R.id.tab)
    RecyclerView tab;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * Tab positions 0 to 3 from these icons go straight to ShareActivity as its type extra.
     */
    private Integer[] tabIcons = {R.mipmap.ic_img1, R.mipmap.ic_img2, R.mipmap.ic_img3, R.mipmap.ic_img4};
    private TabImageAdapter tabAdapter;
    private BannerImageAdapter bannerAdapter;
    private ArticleAdapter listAdapter;
    private Intent intent;

    /**
     * Pending targets, where null or -1 means none; clickedMore is only ever set to 10.
     */
    private ArticleModel clickedArticle;
    private int clickedIndex = -1;
    private int clickedMore = -1;
    private int clickedBannerItem = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {

        bannerAdapter = new BannerImageAdapter(CardModel.getNewest());
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(getActivity()));
        mBanner.setBannerGalleryEffect(0, 0);
        bannerAdapter.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                // The preview rebuilds its list from CardModel.getNewest, so this position matches
                // only while that list has the same order as the banner's.
                clickedBannerItem = position;
                showAd();
            }
        });

        tab.setLayoutManager(new GridLayoutManager(getContext(), 4));
        tab.addItemDecoration(new GridSpacingItemDecoration(4, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 15)));
        tabAdapter = new TabImageAdapter(Arrays.asList(tabIcons));
        tab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                clickedIndex = i;
                showAd();
            }
        });

        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        // Articles come from ArticleModel.getData1 without a sublist, so every entry is shown.
        listAdapter = new ArticleAdapter(ArticleModel.getData1());
        list1.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                clickedArticle = listAdapter.getItem(i);
                showAd();
            }
        });

    }


    @Override
    protected void onAdClosed() {
        // Runs on the main thread once the current callback has returned.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // Only one branch runs: an article wins over an icon, an icon over the more
                // button, and the more button over the banner.
                if (clickedArticle != null) {
                    ArticleDetailActivity.startWithArticleModel(getContext(), clickedArticle, 2);
                } else {
                    if (clickedIndex != -1) {
                        intent = new Intent(getContext(), ShareActivity.class);
                        // For example, tapping the third icon passes type 2.
                        intent.putExtra("type", clickedIndex);
                        startActivity(intent);
                    } else {
                        // 10 is the marker set by onClick; this tab opens MoreActivity with type
                        // 2, where the home tab uses 1.
                        if (clickedMore == 10) {
                            intent = new Intent(getContext(), MoreActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        } else if (clickedBannerItem != -1) {
                            ImagePreview preview = ImagePreview.getInstance();
                            preview.setContext(requireContext());
                            preview.setIndex(clickedBannerItem);
                            preview.setImageList(CardModel.getNewest());
                            preview.setShowDownButton(true);
                            preview.setShowCloseButton(true);
                            preview.start();
                        }
                    }
                }
                // Clears the article, icon and more-button taps so that a later ad close does not
                // repeat them.
                clickedIndex = -1;
                clickedArticle = null;
                clickedMore = -1;
            }
        });
    }


    @OnClick({R.id.more1})
    public void onClick(View view) {
        // The view is not stored, so any click bound to this method counts as the more button.
        clickedMore = 10;
        showAd();
    }
}
