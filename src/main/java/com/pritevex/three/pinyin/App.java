/*
 * Application subclass that publishes itself through a static accessor and installs multidex
 * support. At launch it starts the permission, swipe-back, HTTP, database and analytics libraries.
 * It also loads two asset fonts on first use and offers a helper that puts plain text on the
 * system clipboard.
 */
package com.pritevex.three.pinyin;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.helper.OkHttpSetup;
import com.umeng.commonsdk.UMConfigure;

import com.hjq.permissions.XXPermissions;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Set in onCreate, so getContext returns null if it is called before the application object is
     * created.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    private Typeface titleTypeface, poetryTypeface;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs right after the base context is attached and before onCreate, so
        // classes in secondary dex files can load while the libraries are set up.
        super.attachBaseContext(base);
        //MultiDex 分包方法
        MultiDex.install(this);
    }

    public Typeface getPoetryTypeface() {
        // Each font is built on the first request and then reused. The poetry font is also wrapped
        // in a bold style.
        if (poetryTypeface == null) {
            poetryTypeface = Typeface.create(Typeface.createFromAsset(getAssets(), "font/poetry_font.ttf"), Typeface.BOLD);
        }
        return poetryTypeface;
    }

    public Typeface getTitleTypeface() {
        if (titleTypeface == null) {
            titleTypeface = Typeface.createFromAsset(getAssets(), "font/title_font.ttf");
        }
        return titleTypeface;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XXPermissions.setCheckMode(true);
        QMUISwipeBackActivityManager.init(this);
        OkHttpSetup.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }

    /**
     * 复制到剪切板
     */
    public void copyToClipboard(String value) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("com.pritevex.three.pinyin", value);
        myClipboard.setPrimaryClip(myClip);
    }
}
