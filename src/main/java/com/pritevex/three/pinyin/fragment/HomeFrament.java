/*
 * Builds the home tab from a banner, a four-icon grid, a horizontal strip filled by one story
 * query and a two-column card grid filled by another. Each tap only records its target in a field
 * and calls showAd. onAdClosed, the hook from the ad base class, later reads those fields, opens
 * the matching screen and resets them. The pending-tap fields are the only state shared between
 * the click listeners and onAdClosed, so a listener must set its field before it calls showAd.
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
import com.pritevex.three.pinyin.activity.PinyinActivity;
import com.pritevex.three.pinyin.activity.SpellingActivity;
import com.pritevex.three.pinyin.ads.AdBaseFragment;
import com.pritevex.three.pinyin.adapter.BannerImageAdapter;
import com.pritevex.three.pinyin.adapter.HomeAdapter;
import com.pritevex.three.pinyin.adapter.HomeCardAdapter;
import com.pritevex.three.pinyin.adapter.ImageTabAdapter;
import com.pritevex.three.pinyin.decoration.GridSpacingItemDecoration;
import com.pritevex.three.pinyin.entity.CardModel;
import com.pritevex.three.pinyin.entity.DataModel;
import com.pritevex.three.pinyin.helper.StoryDatabase;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.Arrays;
import java.util.List;

public class HomeFrament extends AdBaseFragment {

    @BindView(R.id.tab)
    RecyclerView tab;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.banner)
    Banner mBanner;


    /**
     * Order matters because onAdClosed maps tab positions 0 to 3 onto these icons: 0 to 2 open
     * pinyin tables and 3 opens spelling.
     */
    private Integer[] tabIcons = {R.mipmap.img1, R.mipmap.img2, R.mipmap.img3, R.mipmap.img4};

    private ImageTabAdapter tabAdapter;
    private BannerImageAdapter bannerAdapter;
    private HomeAdapter list1Adapter;
    private HomeCardAdapter list2Adapter;
    private Intent intent;

    /**
     * Both queries run when the fragment object is constructed, before initView, so the sublists
     * taken below depend on the row counts at that moment.
     */
    private List<DataModel> list2Data = StoryDatabase.queryAllGushi();
    private List<DataModel> list1Data = StoryDatabase.queryAllShiren();

    /**
     * Pending tap targets, where null or -1 means nothing is chosen; onAdClosed resets all of them
     * after handling a tap.
     */
    private DataModel clickedListOneModel;
    private DataModel clickedListTwoModel;
    /**
     * Holds either a tab position from 0 to 3 or the id of the more1 view, and the same switch
     * dispatches both.
     */
    private int clickedIndex = -1;
    private int clickedBannerItem = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        bannerAdapter = new BannerImageAdapter(CardModel.getRecommend());
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(getActivity()));
        mBanner.setBannerGalleryEffect(0, 0);
        bannerAdapter.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                // Only the position is kept, and the preview rebuilds its list from
                // CardModel.getRecommend, so the banner adapter and the preview list must stay in
                // the same order.
                clickedBannerItem = position;
                showAd();
            }
        });

        tab.setLayoutManager(new GridLayoutManager(getContext(), 4));
        tab.addItemDecoration(new GridSpacingItemDecoration(4, QMUIDisplayHelper.dp2px(context, 0), QMUIDisplayHelper.dp2px(context, 0)));
        tabAdapter = new ImageTabAdapter(Arrays.asList(tabIcons));
        tab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                clickedIndex = i;
                showAd();
            }
        });

        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // subList throws IndexOutOfBoundsException if the query returned fewer than 20 rows; the
        // result is a view backed by list1Data.
        list1Adapter = new HomeAdapter(list1Data.subList(0, 20));
        list1.setAdapter(list1Adapter);
        list1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                clickedListOneModel = list1Adapter.getItem(i);
                showAd();
            }
        });

        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list2.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 10)));
        // Shows 100 entries, indexes 55 to 154, and needs at least 155 rows or subList throws.
        list2Adapter = new HomeCardAdapter(list2Data.subList(55, 155));
        list2.setAdapter(list2Adapter);
        list2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                clickedListTwoModel = list2Adapter.getItem(i);
                showAd();
            }
        });

    }

    @Override
    protected void onAdClosed() {
        // Posting to list1 runs the navigation on the main thread after the current callback has
        // returned.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // This is not an else-if: if both list models are set, both detail screens start,
                // list two's first with mode 1 and then list one's with mode 3.
                if (clickedListTwoModel != null) {
                    ArticleDetailActivity.startWithDataModel(getContext(), clickedListTwoModel, 1);
                }
                // The tab and banner branches run only when no list-one model is pending.
                if (clickedListOneModel != null) {
                    ArticleDetailActivity.startWithDataModel(getContext(), clickedListOneModel, 3);
                } else {
                    if (clickedIndex != -1) {
                        switch (clickedIndex) {
                            case 0:
                                PinyinActivity.Companion.getLauncher().launch(activity, "声　母");
                                break;
                            case 1:
                                PinyinActivity.Companion.getLauncher().launch(activity, "韵　母");
                                break;
                            case 2:
                                PinyinActivity.Companion.getLauncher().launch(activity, "整体认读");
                                break;
                            case 3:
                                startActivity(new Intent(activity, SpellingActivity.class));
                                break;
                            // Reached when onClick stored the more1 view id, and opens the more
                            // list with type 1; any value not listed falls through the switch with
                            // no screen opened.
                            case R.id.more1:
                                intent = new Intent(getContext(), MoreActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                        }
                    } else if (clickedBannerItem != -1) {
                        ImagePreview preview = ImagePreview.getInstance();
                        preview.setContext(requireContext());
                        preview.setIndex(clickedBannerItem);
                        preview.setImageList(CardModel.getRecommend());
                        preview.setShowDownButton(true);
                        preview.setShowCloseButton(true);
                        preview.start();
                    }
                }
                // Resetting after each close stops a later ad close from replaying this tap.
                clickedIndex = -1;
                clickedListTwoModel = null;
                clickedListOneModel = null;
                clickedBannerItem = -1;
            }
        });
    }

    @OnClick({R.id.more1})
    public void onClick(View view) {
        // Stores the view id rather than a position, so the switch in onAdClosed routes it to its
        // more1 case.
        clickedIndex = view.getId();
        showAd();
    }
}
