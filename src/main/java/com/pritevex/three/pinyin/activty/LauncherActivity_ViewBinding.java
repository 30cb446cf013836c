/*
 * Looks up the splash container by id in the given view and stores it in the launcher's field,
 * failing if it is missing or not a FrameLayout; unbind releases nothing.
 */
package com.pritevex.three.pinyin.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritevex.three.pinyin.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
