/*
 * Base class for fragments that show an optional interstitial ad before going on. A subclass calls
 * checkAndShowAd and puts its follow-up work in onAdFinished. When ads are disabled or adMode is
 * not 2, onAdFinished runs at once. Otherwise the class name goes into the shared
 * AdBaseActivity.pendingAdClassName, AdManager shows an interstitial, and the matching
 * AdCloseEvent later triggers onAdFinished. The fragment listens on EventBus from onCreate to
 * onDestroy.
 */
package com.pritevex.three.pinyin.ad;

import android.os.Bundle;

import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.ads.AdCloseEvent;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.ads.AdDialogCloseEvent;
import com.pritevex.three.pinyin.ads.AdManager;
import com.pritevex.three.pinyin.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    private boolean dialogShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // 只关心发给自己的事件
        if (getClass().getName().equals(AdBaseActivity.pendingAdClassName)) {
            // pendingAdClassName is cleared first, so a later close event cannot run onAdFinished a
            // second time.
            AdBaseActivity.pendingAdClassName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogShowing) {
            dialogShowing = false;
        }
    }

    /**
     * Subclasses override this to continue after the ad. By default it does nothing.
     */
    protected void onAdFinished() {}

    protected void checkAndShowAd() {
        if (AdConfig.adDisabled) {
            onAdFinished();
            return;
        }
        // The name is recorded even when adMode is not 2. In that case onAdFinished runs right
        // away, and the name stays until a close event or another caller replaces it.
        AdBaseActivity.pendingAdClassName = getClass().getName();
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            // The manager gets the host activity before it is asked to show the interstitial.
            adManager.withActivity(requireActivity());
            adManager.showInterstitialAd();
        } else {
            onAdFinished();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with unregister in onDestroy, so no close events reach the fragment after
        // it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
