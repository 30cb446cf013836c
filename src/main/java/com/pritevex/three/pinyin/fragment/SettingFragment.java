/*
 * Shows the personal-center page: initView titles the top bar, and viewClick sends taps on three
 * rows to one of two privacy screens or to the feedback screen.
 */
package com.pritevex.three.pinyin.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.activity.FeedbackActivity;
import com.pritevex.three.pinyin.activity.PrivacyActivity;
import com.pritevex.three.pinyin.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * The layout must contain topbar, feedback, policy and layoutPrivacy, because
     * SettingFragment_ViewBinding looks up each one as a required view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("个人中心");
    }

    @OnClick({R.id.layoutPrivacy, R.id.policy, R.id.feedback})
    public void viewClick(View view) {
        // Dispatches on the three ids bound in the view binding. The int passed to
        // PrivacyActivity.launch, 0 or 1, is all that tells the two privacy screens apart.
        switch (view.getId()) {
            case R.id.layoutPrivacy:
                PrivacyActivity.launch(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.launch(getContext(), 1);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            // Any other id leaves the page unchanged.
            default:
                break;
        }
    }
}
