/*
 * Binds Tab3Frament's seven view fields by looking up each ID in the given root view.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has the
 * wrong type. unbind does nothing, so the fields keep their views.
 */
package com.pritevex.three.pinyin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;

public class Tab3Frament_ViewBinding implements Unbinder {

	/**
	 * Must run after the fragment's layout is inflated, because source is the root that is
	 * searched for every ID.
	 */
	public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
		target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
		target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", QMUIAlphaImageButton.class);
		target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", QMUIAlphaImageButton.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.tianjia_btn = Utils.findRequiredViewAsType(source, R.id.tianjia_btn, "field 'tianjia_btn'", QMUIAlphaImageButton.class);
		target.copy_btn = Utils.findRequiredViewAsType(source, R.id.copy_btn, "field 'copy_btn'", QMUIAlphaImageButton.class);
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
