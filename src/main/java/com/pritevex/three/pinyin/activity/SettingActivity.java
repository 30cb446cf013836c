/*
 * Settings screen: initData titles the top bar, gives it a back button that finishes the activity,
 * and loads a banner ad into bannerView. Taps on the feedback row and the two privacy rows reach
 * viewClick through the generated binding. viewClick then opens the feedback screen, or
 * PrivacyActivity with mode 1 or 0.
 */
package com.pritevex.three.pinyin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;

public class SettingActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("个人中心");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        showAds(bannerView);
    }


    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.launch(activity, 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.launch(activity, 0);
                break;
        }
    }
}
