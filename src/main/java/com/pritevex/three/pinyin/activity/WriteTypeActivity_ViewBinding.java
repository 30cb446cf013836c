/*
 * Fills WriteTypeActivity's eight view fields from the inflated layout, including the back icon,
 * timer label, target text, edit box and commit button. Each lookup fails with the quoted field
 * name when its id is missing. No listeners are attached here, since the activity sets its own in
 * initData, and unbind leaves every field set.
 */
package com.pritevex.three.pinyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritevex.three.pinyin.R;

public class WriteTypeActivity_ViewBinding implements Unbinder {
  public WriteTypeActivity_ViewBinding(WriteTypeActivity target, View source) {
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", TextView.class);
    target.count_word = Utils.findRequiredViewAsType(source, R.id.count_word, "field 'count_word'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.count_finish = Utils.findRequiredViewAsType(source, R.id.count_finish, "field 'count_finish'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
