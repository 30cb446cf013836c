/*
 * Base activity that shows a full-screen video and a bottom banner through the shared AdManager,
 * and reacts to ad events posted on EventBus. Each instance registers in onCreate and unregisters
 * in onDestroy, so its two handlers only run while it exists. A close event reaches onAdClosed
 * only when pendingAdClassName holds this class's name; AdBaseFragment.showAdByMode sets that
 * name, and the first matching handler clears it.
 */
package com.pritevex.three.pinyin.ads;

import android.os.Bundle;
import android.view.ViewGroup;

import com.pritevex.three.pinyin.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdBaseActivity extends BaseActivity {

    /**
     * 是否已请求全屏广告
     */
    protected boolean adShowing = false;
    public static String pendingAdClassName;
    /**
     * 广告间隔与开屏时间记录
     */
    public static long adDelayMillis, startTime, endTime;
    public static boolean splashEnabled = true;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        // Comparing class names, not instances, lets any live instance of the named class claim
        // the close; clearing the name first makes each pending request end in a single onAdClosed
        // call.
        if (this.getClass().getName().equals(pendingAdClassName)) {
            pendingAdClassName = null;
            onAdClosed();
        }
    }

    protected void onAdClosed() {}

    /**
     * 添加广告时调用方法
     * @param container 横幅广告的容器
     */
    protected void showAds(ViewGroup container) {
        // 添加视频广告
        requestFullScreenAd();
        // 显示底部横幅广告
        showBannerAd(container);
    }

    // 显示全屏广告
    private void requestFullScreenAd() {
        // 不使用广告
        if (AdConfig.adDisabled) {
            return;
        }
        adShowing = true;
        AdManager.getInstance().withActivity(this).showFullScreenAd();
    }

    // 底部广告栏
    private void showBannerAd(ViewGroup container) {
        if (AdConfig.adDisabled) {
            return;
        }
        AdManager.getInstance().withActivity(this).showBannerAd(container);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent adDialogCloseEvent) {
        if (adShowing) {
            adShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
