/*
 * Displays one of two bundled HTML pages in a JavaScript-enabled WebView, then calls functions in
 * that page with strings from resources. The "type" extra picks the page and title: any non-zero
 * value loads the user agreement, and 0 or a missing extra loads the privacy policy. When a page
 * finishes loading, the client passes the company name to setCompany and the app name to
 * textModify and ignores both results. launch and Companion.start are the entry points that put
 * the type into the intent.
 */
package com.pritevex.three.pinyin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ViewIds;
import com.pritevex.three.pinyin.base.BaseActivity;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity {

    private HashMap viewCache;

    public static final void launch(Context context, int type) {
        companion.start(context, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initData() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PrivacyActivity.this.finish();
            }
        });
        int type = this.getIntent().getIntExtra("type", 0);
        WebView webView = (WebView) this.findViewCached(ViewIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        // Enabled before any page loads, since the script calls in onPageFinished rely on it.
        settings.setJavaScriptEnabled(true);
        webView = (WebView) this.findViewCached(ViewIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        // Set before loadUrl so the first page's onPageFinished arrives here. It runs again for
        // every later load in this view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageFinished(view, url);

                WebView webView = (WebView) PrivacyActivity.this.findViewCached(ViewIds.webView);
                String companyName = PrivacyActivity.this.getString(R.string.companyname);
                // The resource string is wrapped in single quotes to form a JavaScript string
                // argument, e.g. setCompany('Name').
                String companyScript = "setCompany('" + companyName + "')";
                webView.evaluateJavascript(companyScript, JsCompanyCallback.INSTANCE);

                String appName = PrivacyActivity.this.getString(R.string.app_name);
                String nameScript = "textModify('" + appName + "')";
                webView = (WebView) PrivacyActivity.this.findViewCached(ViewIds.webView);
                webView.evaluateJavascript(nameScript, JsTextModifyCallback.INSTANCE);
            }
        });
        QMUITopBarLayout topBar;
        if (type != 0) {

            ((WebView) this.findViewCached(ViewIds.webView)).loadUrl("file:///android_asset/user_agreement.html");
            topBar = (QMUITopBarLayout) this.findViewCached(ViewIds.topbar);

            topBar.setTitle("用户协议");
        } else {

            ((WebView) this.findViewCached(ViewIds.webView)).loadUrl("file:///android_asset/privacy_policy.html");
            topBar = (QMUITopBarLayout) this.findViewCached(ViewIds.topbar);

            topBar.setTitle("隐私政策");
        }
    }


    /**
     * Uses the same memoizing lookup as MineActivity: a null from findViewById is stored but
     * treated as a miss on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Static holder for the start logic that launch delegates to.
     */
    public static final PrivacyActivity.Companion companion = new PrivacyActivity.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, int type) {
            // A null context makes start return without starting anything.
            if (context == null) {
                return;
            } else {
                // The type travels as an int extra named "type", which initData reads back with
                // default 0.
                AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", type)});
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
