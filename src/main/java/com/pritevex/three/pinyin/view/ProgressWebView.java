/*
 * Adds a 3 dp horizontal ProgressBar as a child of the WebView and drives it from its own
 * WebChromeClient, showing partial progress and hiding the bar at 100.
 */
package com.pritevex.three.pinyin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/** A WebView with a thin horizontal progress bar at its top, hidden once loading reaches 100. */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts 3 dp to pixels: density 2.0 gives a 6 px bar, and the cast drops any fraction.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView extends AbsoluteLayout, so these params pin the bar at 0,0 across the full
        // width.
        addView(progressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // A later setWebChromeClient call replaces this client and stops the bar from updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
