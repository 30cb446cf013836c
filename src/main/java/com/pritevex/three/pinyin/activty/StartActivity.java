package com.pritevex.three.pinyin.activty;

import android.content.Intent;

import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.base.BaseActivity;
import com.pritevex.three.pinyin.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        // showPrivacy reports whether it showed the privacy prompt. If it did, navigation waits for
        // one of the callbacks; if not, the launcher opens at once.
        boolean shown = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(context, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        });
        if (!shown) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
