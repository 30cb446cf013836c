/*
 * Base fragment that starts a reward-dialog or interstitial ad and calls onAdClosed once the ad
 * flow ends. It records its class name in AdBaseActivity.pendingAdClassName before the request,
 * then waits for the AdCloseEvent that AdManager posts when the ad closes or is skipped; EventBus
 * registration spans onCreate to onDestroy.
 */
package com.pritevex.three.pinyin.ads;

import android.os.Bundle;

import com.pritevex.three.pinyin.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 从哪个Fragment进去，就从哪个Fragment回去，如果在不需要广告的页面点广告结束回调，会不生效的
 */
public abstract class AdBaseFragment extends BaseFragment {

    private boolean adShowing = false;
    protected void showAd() {
        // 根据需求选择播放模式
        showAdByMode();
    }

    // 根据广告模式切换广告
    protected void showAdByMode() {
        if (AdConfig.adDisabled) {
            // With ads off, the subclass continues at once, since no close event will come.
            onAdClosed();
            return;
        }

        // Set before the request because AdManager can post the close event during this very call,
        // as when its show counter skips the ad.
        AdBaseActivity.pendingAdClassName = this.getClass().getName();
        if (AdConfig.adMode != 0) {
            AdManager.getInstance().withActivity(getActivity()).showInterstitialAd();
        } else {
            AdManager.getInstance().withActivity(getActivity()).showRewardDialogAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        if (this.getClass().getName().equals(AdBaseActivity.pendingAdClassName)) {
            AdBaseActivity.pendingAdClassName = null;
            onAdClosed();
        }
    }

    protected void onAdClosed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent adDialogCloseEvent) {
        if (adShowing) {
            adShowing = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
