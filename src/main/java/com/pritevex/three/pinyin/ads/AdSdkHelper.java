/*
 * Initialises the TTAdSdk at most once per process and hands out its TTAdManager. init must run
 * before getAdManager, which AdManager's constructor calls; otherwise getAdManager throws.
 */
package com.pritevex.three.pinyin.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pritevex.three.pinyin.App;

public class AdSdkHelper {
    private static boolean initialized;

    private static TTAdConfig buildConfig() {

        final TTAdConfig.Builder builder;
        // Mode 0 adds directDownloadNetworkType to the builder; both branches otherwise share the
        // same settings, including single-process support below.
        if (AdConfig.adMode == 0) {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppChannel())
                    .directDownloadNetworkType()
                    .useTextureView(true) //使用TextureView控件播放视频
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false); //测试阶段打开，可以通过日志排查问题
        } else {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppChannel())
                    .useTextureView(true) //使用TextureView控件播放视频
                    .debug(false)
                    .allowShowNotify(true);
        }
        return builder
                .supportMultiProcess(false) //是否支持多进程
                .build();
    }

    private static void initSdkOnce(TTAdSdk.InitCallback initCallback) {
        // 防止重复调用初始化
        if (initialized) return;

        TTAdSdk.init(App.getContext(), buildConfig(), initCallback);
        // Set without waiting for initCallback, so a second init call is ignored whatever the
        // first one's outcome.
        initialized = true;
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback initCallback) {
        initSdkOnce(initCallback);
    }
}
