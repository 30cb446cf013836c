/*
 * Process-wide ad settings held in static fields: slot code ids, on and off switches,
 * show-frequency counters and the ad mode. AdManager and AdSdkHelper read them on each request,
 * and AdManager writes the two counters, so their values carry across screens until the process
 * ends.
 */
package com.pritevex.three.pinyin.ads;

import android.text.TextUtils;

public class AdConfig {

    private static String appChannel = "1";
    // banner
    private static String bannerCodeId = "";
    // 信息流广告
    private static String feedCodeId = "";
    // 插屏广告
    private static String interstitialCodeId = "";
    // 全屏视频广告
    private static String fullScreenCodeId = "";


    // 开关广告状态
    public static boolean adEnabled = true;
    /**
     * AdManager shows ads only when adEnabled is true and adDisabled is false; either switch alone
     * turns them off.
     */
    public static boolean adDisabled = false;

    // 最大播放次数
    public static int maxInterstitialCount = 8, interstitialCount = 0;
    /**
     * Both counters cycle from 0 up to their max and back to 0, and an ad is offered only at 0;
     * with maxFullScreenCount 6 one request in seven gets an ad, with maxInterstitialCount 8 one
     * in nine.
     */
    public static int maxFullScreenCount = 6, fullScreenCount = 0;
    /**
     * 广告模式
     * 0奖励，非0插屏
     */
    public static int adMode = 0;


    public static String appId = "YOUR_APP_ID";

    /**
     * 是否展示开屏广告
     */
    public static boolean showSplash = true;

    /**
     * 各广告位是否都已配置
     */
    public static boolean isConfigValid() {
        // True only when none of the four slot ids is null or empty.
        return !TextUtils.isEmpty(feedCodeId) && !TextUtils.isEmpty(bannerCodeId)
                && !TextUtils.isEmpty(interstitialCodeId) && !TextUtils.isEmpty(fullScreenCodeId);
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static String getFeedCodeId() {
        return feedCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static void setAppChannel(String appChannel) {
        AdConfig.appChannel = appChannel;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setIgnoredCodeId(String ignoredCodeId) {
    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        AdConfig.feedCodeId = feedCodeId;
    }

    public static void setInterstitialCodeId(String interstitialCodeId) {
        AdConfig.interstitialCodeId = interstitialCodeId;
    }
}
