package com.pritevex.three.pinyin.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        View view;
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = c.c(source, R.id.etContent, "field 'etContent'", EditText.class);
        view = c.b(source, R.id.btnSubmit, "method 'onViewClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
    }
}
