// Stand-in for the Pangle ad SDK (a service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    private final View view;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, int timeout) {
        // The ad shown is a local placeholder view, not content fetched from the ad service.
        view = Placeholder.splash(context, timeout, event -> {
            if (listener == null) return;
            switch (event) {
                case Placeholder.SHOW: listener.onSplashAdShow(this); break;
                case Placeholder.CLICK: listener.onSplashAdClick(this); break;
                default: listener.onSplashAdClose(this, event == Placeholder.SKIP ? 1 : 2);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        container.addView(view);
    }
}
