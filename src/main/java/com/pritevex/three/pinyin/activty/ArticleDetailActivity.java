/*
 * Shows one article passed as a serialized DataModel. launch puts the model in the intent, and
 * initData reads it back for the title and content. loadArticle then rewrites the HTML on a worker
 * thread and hands the result to the web view on the UI thread. The loading dialog shown at the
 * start is dismissed only in that posted runnable.
 */
package com.pritevex.three.pinyin.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.entity.DataModel;
import com.pritevex.three.pinyin.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    public static void launch(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // The model is read only under the key that launch uses, so starting this activity any
        // other way leaves it null and the next line throws.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.getTitle());
        loadArticle(model.getContent());

    }

    private void loadArticle(final String htmlContent) {
        showDialog("加载中...");
        // Jsoup parsing and editing run off the UI thread, and only the finished HTML string
        // crosses back.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document document = Jsoup.parse(htmlContent);
                Elements images = document.getElementsByTag("img");
                for (Element img : images) {
                    // Inline styles are dropped so that the width and height attributes set next
                    // decide image size, which scales each image to the web view's width.
                    img.removeAttr("style");
                    img.attr("width", "100%").attr("height", "auto");
                }
                Elements links = document.getElementsByTag("a");
                for (Element link : links) {
                    // With href removed, links render as plain text and tapping them navigates
                    // nowhere.
                    link.removeAttr("href");
                }
                Elements removeElements = document.getElementsByClass("reply-read");
                if (removeElements != null) {
                    removeElements.remove();
                }
                String html = document.html();
                // Posting through topBar moves the dialog and WebView calls onto the UI thread,
                // which those views require.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // With a null base URL, relative image and link paths in the article have
                        // no host to resolve against.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }
}
