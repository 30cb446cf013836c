/*
 * Wraps an XXPermissions request in a one-method callback: the caller hears only of full success,
 * and any denial sends an Activity caller to the permission settings screen instead.
 */
package com.pritevex.three.pinyin.repository;

import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();
    }

    /** Calls onGranted only when every permission is granted; otherwise opens the screen that grants them. */
    public static void requestPermission(Context context, PermissionCallback callback, String... permissions) {
        XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant arrives with all set to false and calls nothing here, so the
                // caller is never told of it.
                if (all) callback.onGranted();
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // With a non-Activity context, a denial does nothing at all.
                if (context instanceof Activity) {
                    XXPermissions.startPermissionActivity((Activity) context, permissions);
                }
            }
        });
    }
}
