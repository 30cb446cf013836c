/*
 * Sets up a screen whose top bar has a right button that launches an image picker through a
 * PickContract launcher; onAdFinished does nothing here.
 */
package com.pritevex.three.pinyin.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickContract;
import com.quexin.pickmedialib.PickOptions;
import com.quexin.pickmedialib.PickResult;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ad.AdFragment;

/**
 * 语录
 *
 */
public class Tab4Fragment extends AdFragment {
  @BindView(R.id.list)
  RecyclerView list;
  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;

  private ActivityResultLauncher<PickOptions> pickLauncher;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab4;
  }

  @Override
  protected void initView() {
    topbar.setTitle("语录");
    // The handler uses pickLauncher, which is assigned further down in this same method, so it is
    // set before any click can arrive.
    topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Requests images with request code 1 and sets no maximum count.
            PickOptions options = new PickOptions();
            options.ofImage();
            options.setRequestCode(1);
            pickLauncher.launch(options);

          }
        });
    // Registers the launcher with a callback that checks result.isSuccess() before reading the
    // result.
    pickLauncher =
        registerForActivityResult(
            new PickContract(),
            new ActivityResultCallback<PickResult>() {
              @Override
              public void onActivityResult(PickResult result) {
                if (result.isSuccess()) {
                  result.getRequestCode();
                }
              }
            });
  }

  @Override protected void onAdFinished() {

  }
}
