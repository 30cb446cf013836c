/*
 * Assigns ShowNoteActivity's four view fields from the inflated layout, looking each one up by id
 * and checking it against the field's type. If a view is missing or has another type,
 * findRequiredViewAsType stops with an error that names the field. The layout ids must therefore
 * match.
 */
package com.pritevex.three.pinyin.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;

public class ShowNoteActivity_ViewBinding implements Unbinder {
    public ShowNoteActivity_ViewBinding(ShowNoteActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    /**
     * No work is done here, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
