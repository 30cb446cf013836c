/*
 * Binds the feedback screen: the top bar and text box are looked up by id into the activity's
 * fields, and the submit button gets a click listener that forwards to onViewClick. A lookup fails
 * if its view is missing or of the wrong type, and unbind releases nothing.
 */
package com.pritevex.three.pinyin.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so one quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
