/*
 * Assigns Tab4Fragment's list and topbar fields from the inflated root view; a missing or
 * mismatched view makes findRequiredViewAsType throw, and unbind clears nothing.
 */
package com.pritevex.three.pinyin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;

public class Tab4Fragment_ViewBinding implements Unbinder {

  public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
