/*
 * Builds a settings screen with a titled top bar whose back button closes it, a button that opens
 * FeedbackActivity, and a button that opens PrivacyActivity with type 0, which loads the privacy
 * policy page. Every view lookup goes through findViewCached, which memoizes findViewById by ID.
 */
package com.pritevex.three.pinyin.activity;

import android.view.View;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.ViewIds;
import com.pritevex.three.pinyin.base.BaseActivity;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class MineActivity extends BaseActivity {

  private HashMap viewCache;

  @Override
  protected int getLayoutId() {
    return com.pritevex.three.pinyin.R.layout.fragment_setting_ui;
  }

  @Override
  protected void initData() {
    QMUITopBarLayout topBar = (QMUITopBarLayout)this.findViewCached(ViewIds.topbar);
    topBar.setTitle("个人中心");
    topBar = (QMUITopBarLayout)this.findViewCached(ViewIds.topbar);
    QMUIAlphaImageButton backButton = topBar.addLeftBackImageButton();
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        MineActivity.this.finish();
      }
    });
    QMUIAlphaImageButton feedbackButton = (QMUIAlphaImageButton)this.findViewCached(ViewIds.feedbackButton);
    feedbackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        AnkoInternals.internalStartActivity(MineActivity.this, FeedbackActivity.class, new Pair[0]);
      }
    });
    QMUIAlphaImageButton privacy = (QMUIAlphaImageButton)this.findViewCached(ViewIds.privacyButton);
    privacy.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        PrivacyActivity.launch(activity, 0);
      }
    });
  }

  /**
   * Lookups use the boxed ID in a lazily created map. A null result is stored but read back as a
   * miss, so a missing view is searched again on each call.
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

}
