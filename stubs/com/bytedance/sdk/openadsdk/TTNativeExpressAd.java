// Stand-in for the Pangle ad SDK (a service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty body, so the interval is ignored, unlike Pangle, where it sets the carousel rotation
     * time.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public DislikeInfo getDislikeInfo() {
        FilterWord block = new FilterWord("屏蔽");
        block.addOption(new FilterWord("屏蔽此广告主"));
        block.addOption(new FilterWord("屏蔽此类广告"));
        return new DislikeInfo(Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("看过了"), block));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * Always posts success and never calls onRenderFail, unlike Pangle, whose render can fail.
     */
    public void render() {
        float width = slot.getExpressViewAcceptedWidth(), height = slot.getExpressViewAcceptedHeight();
        View view = Placeholder.adView(context, 0xFF4CAF50, "×", v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? (int) (height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        });
        Placeholder.main().post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(view, width, height);
            listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        });
    }
}
