package com.pritevex.three.pinyin.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;

/**
 * Binds the fields from the inflated layout. It then sends clicks on feedback, layoutPrivacy and
 * policy to viewClick, which uses the view ID to tell the rows apart.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    target.topBar = c_2.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = c_2.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    View view;
    // view is reused for each row. Every listener passes the tapped view on, so its ID reaches the
    // switch unchanged.
    view = c_2.b(source, R.id.feedback, "method 'viewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.viewClick(v);
      }
    });
    view = c_2.b(source, R.id.layoutPrivacy, "method 'viewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.viewClick(v);
      }
    });
    view = c_2.b(source, R.id.policy, "method 'viewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.viewClick(v);
      }
    });
  }

}
