/*
 * Base for the app's fragments. Every time a view is made, onCreateView inflates getLayoutId(),
 * binds it with ButterKnife and calls initView. onViewCreated calls initData only the first time
 * for a given instance. It also shows a one-second info tip and routes permission-library results
 * to onPermissionReturned. In onDestroy it unregisters from EventBus and cancels the tip.
 */
package com.pritevex.three.pinyin.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends QMUIFragment {

    protected Context context;
    protected FragmentActivity activity;

    /**
     * Stays false after the first view, so a rebuilt view gets initView again but not initData.
     */
    private boolean isFirstLoad = true;
    private QMUITipDialog dialog;//对话框
    private QMUITipDialog tipDialog;//提示框

    /**
     * 获取layout id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();

    /**
     * 视图初始化
     */
    protected void initView() {

    }

    /**
     * 数据初始化
     */
    protected void initData() {

    }

    /**
     * 权限选择器返回回调方法
     */
    protected void onPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    /**
     * 显示短时间提示
     *
     * @param view    根视图
     * @param message 提示文字
     */
    protected void showToastDialog(View view, String message) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        tipDialog = builder.create();
        tipDialog.show();
        // Closes itself after 1000 ms; any tip from an earlier call is dismissed first.
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onPermissionReturned();
        }
    }

    @Override
    protected View onCreateView() {
        // Refreshed on every view creation, so they track the current host.
        activity = getActivity();
        context = getContext();
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelled here so the tip does not outlive the fragment.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
