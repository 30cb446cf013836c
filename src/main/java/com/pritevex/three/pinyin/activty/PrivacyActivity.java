/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the type extra
 * that launch sets. initData configures the WebView and its page-finished hook before one of two
 * loaders posts to the policy endpoint. A 200 code loads the returned page from the server's base
 * URL, while any other code or a network error loads a bundled asset instead. Whichever page
 * loads, the company and app names are injected by JavaScript once it finishes.
 */
package com.pritevex.three.pinyin.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.base.BaseActivity;
import com.pritevex.three.pinyin.entity.ApiConfig;
import com.pritevex.three.pinyin.entity.ChannelIdConfig;
import com.pritevex.three.pinyin.entity.PolicyInfoModel;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity{
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * The two loaders differ only in the umengid key and the fallback asset. The dialog is
     * dismissed in onError or onComplete, the two terminal callbacks, so it closes however the
     * request ends.
     */
    private void loadPrivacyPolicy() {
        showDialog("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "com.pritevex.three.pinyin");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {

                    @Override
                    public void onNext(PolicyInfoModel entity) {
                        System.out.println("onNext: " + entity);
                        if (entity.getCode() == 200) {
                            // The page URL is appended directly to ApiConfig.baseUrl, so
                            // getPageUrl has to be a path relative to that base.
                            webView.loadUrl(ApiConfig.baseUrl + entity.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        dismissDialog();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissDialog();
                    }
                });
    }

    private void loadUserAgreement() {
        showDialog("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        // This key is the only difference from loadPrivacyPolicy's request; both post to the same
        // endpoint with the same channel id.
        request.add("umengid", "com.pritevex.three.pinyin.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {

                    @Override
                    public void onNext(PolicyInfoModel entity) {
                        System.out.println("onNext: " + entity);
                        if (entity.getCode() == 200) {
                            webView.loadUrl(ApiConfig.baseUrl + entity.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        dismissDialog();
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissDialog();
                    }
                });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * A type of 0 opens the privacy policy, and any other value opens the user agreement.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which means the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings settings = webView.getSettings();
        // evaluateJavascript only runs script when JavaScript is enabled, so the page hooks below
        // depend on this setting.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // The client is set before either loader starts, so the first page also triggers the hook.
        // The hook fires on every finished page, whether remote or bundled.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls the page's setCompany and textModify functions, which the loaded page must
                // define; their results are ignored. The names are placed inside single quotes
                // unescaped, so they must contain no single quote.
                webView.evaluateJavascript("setCompany('" +
                        getString(R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {}
                });
                webView.evaluateJavascript("textModify('" +
                        getString(R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {}
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }
}
