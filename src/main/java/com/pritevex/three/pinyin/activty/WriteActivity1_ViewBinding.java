/*
 * Binds the six views that WriteActivity1 uses by id, checking each against its field type through
 * findRequiredViewAsType. A missing or mistyped view stops binding with an error naming the field.
 * The top bar here is R.id.topBar with a capital B, which is a different id from R.id.topbar used
 * by the other screens. activity_write1 must define that exact id.
 */
package com.pritevex.three.pinyin.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;

public class WriteActivity1_ViewBinding implements Unbinder {
    public WriteActivity1_ViewBinding(WriteActivity1 target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", QMUIAlphaImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", QMUIRadiusImageView2.class);
    }

    /**
     * Nothing is released here, so the fields keep their views.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
