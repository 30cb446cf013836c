/*
 * Fills ArticleDetailActivity's title bar, web view, banner container and header image fields from
 * the views with matching ids under the given root. Each lookup fails at once if the view is
 * missing or has another type, so the layout must contain all four ids. unbind is empty and leaves
 * the fields set.
 */
package com.pritevex.three.pinyin.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity activity, View source) {
        activity.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        activity.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
        activity.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
    }

    @Override
    public void unbind() {
    }
}
