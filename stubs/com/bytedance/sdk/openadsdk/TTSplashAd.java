// Stand-in for the Pangle ad SDK (a service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, int timeout) {
        view = Placeholder.splash(context, timeout, event -> {
            if (listener == null) return;
            switch (event) {
                case Placeholder.SHOW: listener.onAdShow(view, getInteractionType()); break;
                case Placeholder.CLICK: listener.onAdClicked(view, getInteractionType()); break;
                case Placeholder.SKIP: listener.onAdSkip(); break;
                default: listener.onAdTimeOver();
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty body, so the listener is never called, unlike Pangle, which reports app download
     * progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
