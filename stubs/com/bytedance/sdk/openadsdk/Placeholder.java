// Part of the Pangle ad SDK stand-in: builds the plain placeholder ad views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.IntConsumer;

final class Placeholder {
    static final int SHOW = 0, CLICK = 1, SKIP = 2, TIME_OVER = 3;

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static FrameLayout adView(Context context, int color, String button, View.OnClickListener onButton) {
        FrameLayout root = new FrameLayout(context);
        root.addView(label(context, "广告", color), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView buttonView = label(context, button, 0x88000000);
        buttonView.setOnClickListener(onButton);
        root.addView(buttonView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    private static TextView label(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    /** A splash that reports SHOW when attached, CLICK, SKIP, or TIME_OVER after millis shown. */
    static View splash(Context context, long millis, IntConsumer events) {
        Handler handler = main();
        boolean[] done = {false};
        Runnable timeOver = () -> {
            done[0] = true;
            events.accept(TIME_OVER);
        };
        // Every ad here is a tinted 广告 label with one button, unlike the SDK, which renders
        // fetched ad content.
        FrameLayout view = adView(context, 0xFF3F88C5, "跳过", v -> {
            if (done[0]) return;
            done[0] = true;
            handler.removeCallbacks(timeOver);
            events.accept(SKIP);
        });
        view.setOnClickListener(v -> events.accept(CLICK));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (done[0]) return;
                handler.post(() -> events.accept(SHOW));
                handler.postDelayed(timeOver, millis);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
        return view;
    }
}
