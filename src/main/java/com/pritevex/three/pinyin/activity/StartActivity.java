/*
 * Entry screen that gates the app on the privacy dialog. PrivacyDialog.showPrivacy gets a
 * listener, and when it returns false LauncherActivity opens at once. Otherwise the dialog's
 * negative button just finishes, and its positive button opens LauncherActivity; every path
 * finishes this activity.
 */
package com.pritevex.three.pinyin.activity;

import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.base.BaseActivity;
import com.pritevex.three.pinyin.view.PrivacyDialog;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onNegtiveClick() {
                finish();
            }

            @Override
            public void onPositiveClick() {
                // An empty Pair array means LauncherActivity starts with no extras.
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }
        })) {
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}
