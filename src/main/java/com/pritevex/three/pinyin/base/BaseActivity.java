/*
 * Base for the app's screens: onCreate sets the status bar mode, plays the entry animation, runs
 * onPreCreate, inflates getLayoutId(), binds views with ButterKnife and then calls initData.
 * Subclasses therefore supply a layout and fill it in initData. It keeps one loading dialog and
 * one short tip dialog, closing the earlier one whenever a new one is shown, and cancels both in
 * onDestroy. Results carrying the permission library's request code go to onPermissionReturned,
 * and finish plays the back animation.
 */
package com.pritevex.three.pinyin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.pritevex.three.pinyin.R;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    private QMUITipDialog dialog;//对话框
    private QMUITipDialog tipDialog;//提示框

    /**
     * Both point at this instance once onCreate has run and are null before it.
     */
    protected BaseActivity activity;
    protected Context context;

    /**
     * 获取layout id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据流程
     */
    protected abstract void initData();

    /**
     * 通知栏文字颜色
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * 设置布局前的初始化操作
     */
    protected void onPreCreate() {

    }

    /**
     * 显示对话框
     *
     * @param message 提示文字
     */
    protected void showDialog(String message) {
        // Closes the previous loading dialog first, so a second call does not stack a second
        // dialog.
        dismissDialog();
        dialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示不可关闭的对话框
     *
     * @param message 提示文字
     */
    protected void showNotCancelableDialog(String message) {
        dismissDialog();
        dialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        // Passing false to create is the only difference from showDialog.
        dialog = builder.create(false);
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    protected void dismissDialog() {
        // Does not null the field; showDialog and onDestroy do that.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示短时间提示
     *
     * @param view    根视图
     * @param message 提示文字
     */
    protected void showInfoTip(View view, String message) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        tipDialog = builder.create();
        tipDialog.show();
        // Closes the tip after 1000 ms. The callback dismisses whichever tip is current when it
        // runs, so a tip shown 600 ms after another closes about 400 ms later.
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    /**
     * 显示短时间成功提示
     *
     * @param view    根视图
     * @param message 提示文字
     */
    protected void showSuccessTip(View view, String message) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(message);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    private void dismissTipDialog() {
        // The isShowing check makes the delayed callback do nothing if the tip was already closed.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * 权限选择器返回回调方法
     */
    protected void onPermissionReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the back animation replaces the default closing
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes only reach the superclass.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onPermissionReturned();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // true, the default, selects QMUI light mode and false selects dark mode; subclasses
        // override isLightStatusBar to switch.
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // Set before onPreCreate so that hook can already use context and activity.
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreCreate();
        // The layout must be set before ButterKnife.bind can find views, and initData runs last so
        // it sees bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Subclasses that registered with EventBus are unregistered here and need not do it
        // themselves; the check skips objects that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelling open dialogs keeps them from outliving the destroyed window.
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
