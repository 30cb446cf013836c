package com.pritevex.three.pinyin.ad;

import android.os.Bundle;

import com.pritevex.three.pinyin.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment that puts an ad before an action. Subclasses override onAdFinished to continue
 * once it closes.
 */
public abstract class AdFragment extends BaseFragment {
    private boolean dialogShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // 只关心发给自己的事件
        if (getClass().getName().equals(AdActivity.pendingAdClass)) {
            // pendingAdClass is cleared first, so a later close event cannot run onAdFinished a
            // second time.
            AdActivity.pendingAdClass = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogShowing) {
            dialogShowing = false;
        }
    }

    protected void onAdFinished() {}

    protected void checkAndShowAd() {
        if (AdConfig.adFree) {
            onAdFinished();
            return;
        }
        // This is set before showing, so the close event can be matched by class name. Any
        // instance of the same class would match.
        AdActivity.pendingAdClass = getClass().getName();
        // Only mode 2 shows an ad; every other mode continues immediately.
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.attach(requireActivity());
            adManager.show();
        } else {
            onAdFinished();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the two stay paired.
        EventBus.getDefault().p(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().r(this);
    }
}
