/*
 * Offers four media picks (one image, or up to nine images, videos or audios), each launched
 * through one PickContract launcher with its own request code. The launcher is registered in
 * onAttach, and its callback turns the request code into a message shown with showToastDialog.
 * Views are fetched through getCachedView, which caches findViewById results by ID until
 * onDestroyView clears the cache.
 */
package com.pritevex.three.pinyin.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickContract;
import com.quexin.pickmedialib.PickOptions;
import com.quexin.pickmedialib.PickResult;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ViewIds;
import com.pritevex.three.pinyin.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {

    /**
     * Registered in onAttach; each click handler checks it for null before launching.
     */
    private ActivityResultLauncher<PickOptions> pickLauncher;
    /**
     * Raw map from view ID to View, created on first use by getCachedView; its entries are valid
     * only for the current view hierarchy.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).setTitle(R.string.app_name);
        ((Button) getCachedView(ViewIds.pickOneImage)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Reading the field into a local gives the null check and the launch the
                        // same reference.
                        ActivityResultLauncher launcher = pickLauncher;
                        if (launcher != null) {
                            PickOptions options = new PickOptions();
                            options.ofImage();
                            options.setRequestCode(1);
                            launcher.launch(options);
                        }
                    }
                });
        ((Button) getCachedView(ViewIds.pickImages)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        ActivityResultLauncher launcher = pickLauncher;
                        if (launcher != null) {
                            PickOptions options = new PickOptions();
                            options.ofImage();
                            options.setMaxCount(9);
                            // Request codes 1 to 4 set here must match the cases in the onAttach
                            // callback; codes 2 to 4 also cap the pick at nine items.
                            options.setRequestCode(2);
                            launcher.launch(options);
                        }
                    }
                });
        ((Button) getCachedView(ViewIds.pickVideos)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        ActivityResultLauncher launcher = pickLauncher;
                        if (launcher != null) {
                            PickOptions options = new PickOptions();
                            options.ofVideo();
                            options.setMaxCount(9);
                            options.setRequestCode(3);
                            launcher.launch(options);
                        }
                    }
                });
        ((Button) getCachedView(ViewIds.pickAudios)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityResultLauncher launcher = pickLauncher;
                if (launcher != null) {
                    PickOptions options = new PickOptions();
                    options.ofAudio();
                    options.setMaxCount(9);
                    options.setRequestCode(4);
                    launcher.launch(options);
                }
            }
        });
    }

    @Override
    protected void initView() {
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the cached view for resId, or finds it under getView() and caches it; with no root
     * view it returns null and caches nothing. A null lookup result is also stored, but because
     * get then returns null, the next call searches again.
     */
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            } else {
                view = rootView.findViewById(resId);
                this.viewCache.put(resId, view);
                return view;
            }
        } else {
            return view;
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // registerForActivityResult must be called before the fragment is created, and onAttach
        // satisfies that.
        this.pickLauncher = registerForActivityResult(new PickContract(), new ActivityResultCallback<PickResult>() {
            @Override
            public final void onActivityResult(PickResult result) {
                Intrinsics.checkNotNullExpressionValue(result, "it");
                if (result.isSuccess()) {
                    String showContent = "";
                    int requestCode = result.getRequestCode();
                    switch (requestCode) {
                        case 1:
                            // Code 1 shows the path of the first picked item, so a successful
                            // result is expected to hold at least one item.
                            showContent = result.getItems().get(0).getPath();
                            break;
                        case 2:
                            // Codes 2 to 4 show a count; for example, 3 images gives "选择了3张图片".
                            showContent = "选择了" + result.getItems().size() + "张图片";
                            break;
                        case 3:
                            showContent = "选择了" + result.getItems().size() + "个视频";
                            break;
                        case 4:
                            showContent = "选择了" + result.getItems().size() + "个音频";
                            break;
                        default:
                            // Any other request code ends the callback without showing anything.
                            return;
                    }

                    showToastDialog(getCachedView(ViewIds.topbar), showContent);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed stops getCachedView from returning views
        // of the old hierarchy once the view is recreated.
        this.clearViewCache();
    }
}
