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
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.base.BaseActivity;
import com.pritevex.three.pinyin.entity.ChannelIdConfig;
import com.pritevex.three.pinyin.entity.PolicyInfoModel;

import k.f.i.p;
import k.f.i.r;

public class PrivacyActivity extends BaseActivity{
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        p request = p.n("api/getPolicyInfo");
        request.d("umengid", "com.pritevex.three.pinyin");
        request.d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) request).b(PolicyInfoModel.class)
                .g(h_2.c(this)))
                .a(new h.a.a.g.a<PolicyInfoModel>() {

                    @Override
                    public void d(PolicyInfoModel entity) {
                        System.out.println("onNext: " + entity);
                        if (entity.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/" + entity.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    private void loadUserAgreement() {
        showLoading("加载中...");
        p request = p.n("api/getPolicyInfo");
        request.d("umengid", "com.pritevex.three.pinyin.UserRule");
        request.d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) request).b(PolicyInfoModel.class)
                .g(h_2.c(this)))
                .a(new h.a.a.g.a<PolicyInfoModel>() {

                    @Override
                    public void d(PolicyInfoModel entity) {
                        System.out.println("onNext: " + entity);
                        if (entity.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/" + entity.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    private void onBackClick(View view) {
        finish();
    }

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
    protected void initView() {
        int type = getIntent().getIntExtra("type", 0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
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
            topBar.u("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.u("用户协议");
            loadUserAgreement();
        }
        topBar.o().setOnClickListener(v -> onBackClick(v));
    }
}
