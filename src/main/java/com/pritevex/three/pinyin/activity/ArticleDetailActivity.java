/*
 * Shows one article as HTML in a web view, under a title bar and an optional header image, with an
 * ad banner below. Callers start it through one of the two start methods, which pack the model and
 * a page type into the intent. initData reads the type and takes the title, image and HTML from
 * the matching model, or for type 2 from a file. loadArticleContent then cleans the markup on a
 * background thread and posts the result to the web view on the UI thread.
 */
package com.pritevex.three.pinyin.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.entity.ArticleModel;
import com.pritevex.three.pinyin.entity.DataModel;
import com.pritevex.three.pinyin.helper.PinyinData;
import com.pritevex.three.pinyin.view.ProgressWebView;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdBaseActivity {

    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    // 1、3 为 DataModel，2 为 ArticleModel
    private int pageType;

    /**
     * Only types 1 and 3 read model as DataModel. Passing a DataModel with type 2 fails the cast
     * in initData.
     */
    public static void startWithDataModel(Context ctx, DataModel model, int type) {
        Intent intent = new Intent(ctx, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }

    /**
     * The file path travels as its own extra because type 2 reads the HTML from that path, not
     * from the model. Pass type 2 so the model is cast back to ArticleModel.
     */
    public static void startWithArticleModel(Context ctx, ArticleModel model, int type) {
        Intent intent = new Intent(ctx, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("type", type);
        intent.putExtra("filePath", model.filePath);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        // A missing type reads as 0, which matches no case, so no content is loaded but the banner
        // is still shown.
        pageType = getIntent().getIntExtra("type", 0);
        String htmlContent = null;
        switch (pageType) {
            case 1: {
                DataModel model = (DataModel) getIntent().getSerializableExtra("model");
                topBar.setTitle(model.getTitle());
                // Type 1 hides the header image when the model has none. Type 3 below loads its
                // image without this check.
                if (model.getImg() == null) {
                    img.setVisibility(View.GONE);
                } else {
                    Glide.with(activity).load(model.getImg()).placeholder(R.mipmap.ic_icon).into(img);
                }
                htmlContent = model.getContent();
                loadArticleContent(htmlContent);
            }
            break;
            case 2: {
                ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
                topBar.setTitle(model.title);
                img.setVisibility(View.GONE);
                String filePath = getIntent().getStringExtra("filePath");
                htmlContent = PinyinData.readFile(filePath);
                loadArticleContent(htmlContent);
            }
            break;
            case 3: {
                DataModel model = (DataModel) getIntent().getSerializableExtra("model");
                topBar.setTitle(model.getName());
                Glide.with(activity).load(model.getImg()).placeholder(R.mipmap.ic_icon).into(img);
                // String concatenation turns any null part into the text null, which
                // loadArticleContent removes later.
                htmlContent = model.getContent() + model.getZhujie() + model.getShangxi() + model.getYiwen();
                loadArticleContent(htmlContent);
            }
            break;
            default:
                break;
        }
        showAds(bannerView);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void loadArticleContent(final String htmlContent) {
        showDialog("加载中...");
        // Parsing and editing run on a new thread. The web view is touched only inside the
        // Runnable posted to topBar, which runs on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Element ele = Jsoup.parse(htmlContent);
                    // Images lose their inline style and get width 100% with auto height, so they
                    // fit the view width. Elements with class entry-title are removed. Links lose
                    // their href, so tapping them goes nowhere.
                    ArrayList<Element> images = ele.getElementsByTag("img");
                    Elements elementsByClass = ele.getElementsByClass("entry-title");
                    elementsByClass.remove();
                    for (Element element : images) {
                        element.removeAttr("style");
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    Elements elements = ele.getElementsByTag("a");
                    for (Element element : elements) {
                        element.removeAttr("href");
                    }
                    String htmlStr = ele.toString();
                    // Everything from the first ► onward is cut, including jsoup's closing body
                    // and html tags. For example, ...<p>a</p>►b</body></html> becomes ...<p>a</p>.
                    if (htmlStr.contains("►")) {
                        htmlStr = htmlStr.substring(0, htmlStr.indexOf("►"));
                    }
                    if (htmlStr.contains("null")) {
                        // Every occurrence of the text null is removed, including the ones
                        // produced by type 3's concatenation.
                        htmlStr = htmlStr.replace("null", "");
                    }
                    final String cleanedHtml = htmlStr;
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            webView.loadDataWithBaseURL(null, cleanedHtml, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
