/*
 * Feedback form screen with a title bar and back button, a text field, a submit button, and an ad
 * banner that is filled when initData runs.
 */
package com.pritevex.three.pinyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;

public class FeedbackActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("建议反馈");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        showAds(bannerView);
    }

    /**
     * Wired to btnSubmit by FeedbackActivity_ViewBinding. Submitting shows a success tip at the
     * text field, empties the field and closes the screen. Any other id does nothing.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                showSuccessTip(etContent,"提交成功");
                etContent.setText("");
                finish();
                break;
            default:
                break;
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
