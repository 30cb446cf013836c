/*
 * Shows the about screen: initData titles the top bar, adds a back button that finishes the
 * activity, and fills the version label.
 */
package com.pritevex.three.pinyin.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.base.BaseActivity;

public class AboutActivity extends BaseActivity{
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> onBackClick(v));
        // The version label is a literal string rather than a value read at runtime, so it has to
        // be edited by hand whenever the version changes.
        version.setText("V1.9");
    }
}
