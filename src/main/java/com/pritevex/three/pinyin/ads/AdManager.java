/*
 * Singleton that requests ads from the TTAdSdk and reports the outcome on EventBus. Callers first
 * bind an activity with withActivity, then ask for a banner, a full-screen video, an interstitial
 * or a reward dialog; the activity field is read again when a load callback fires, so a later
 * withActivity call changes where a pending ad appears. The full-screen and interstitial paths
 * throttle through counters in AdConfig and post AdDialogCloseEvent or AdCloseEvent when they
 * skip, so waiting screens can move on. After an interstitial closes, the next one is preloaded
 * into fullScreenAd and reused by the following request.
 */
package com.pritevex.three.pinyin.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pritevex.three.pinyin.App;
import com.pritevex.three.pinyin.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
    /**
     * Shared by every caller; set by withActivity and used for dialogs and for showing loaded ads.
     */
    private Activity activity;
    private static AdManager instance;
    //穿山甲的广告api
    private TTAdNative adNative;
    /**
     * Preloaded interstitial video; null when none is cached, filled only by a load with isOnLoad
     * false and cleared when it closes.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
        // Throws a RuntimeException if AdSdkHelper.init has not run yet, so the SDK must be
        // initialised before the first getInstance call.
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void notifyAdClosed() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void notifyDialogClosed() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public static AdManager getInstance() {
        // Created lazily on first use and kept for the life of the process.
        if (null == instance) {
            instance = new AdManager();
        }
        // Retries creating the SDK handle each time the instance is fetched while it is still
        // null.
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    // 显示已缓存的全屏视频，没有缓存则加载并直接显示
    private void showFullScreenVideo() {
        if (fullScreenAd == null) {
            this.loadFullScreenVideo(true);
        } else {
            // The listener is set just before showing, so its close callback clears this same
            // cached ad.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {

                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {

                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared before notifying so the next request does not replay a closed ad;
                    // the reload below then refills the cache.
                    fullScreenAd = null;
                    notifyAdClosed();
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {

                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            // Shows on the activity bound most recently through withActivity.
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * 加载全屏视频
     */
    public void showFullScreenAd() {
        // With ads off or no SDK handle, only AdDialogCloseEvent is posted, so an AdBaseActivity
        // resets adShowing.
        if (null == adNative || !AdConfig.adEnabled || AdConfig.adDisabled) {
            notifyDialogClosed();
            return;
        }
        // 每 maxFullScreenCount + 1 次展示一次
        if (AdConfig.fullScreenCount == 0) {
            // Worked cycle with maxFullScreenCount 6: call 1 finds 0, counts to 1 and loads; calls
            // 2 to 7 count up to 7 and skip, and call 7 resets to 0, so call 8 loads again.
            AdConfig.fullScreenCount++;

            // Requests a 500 by 500 dp template from the full-screen slot id; the interstitial and
            // reward paths load from the interstitial slot id instead.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getFullScreenCodeId())
                    //期望模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(500, 500)
                    //是否支持DeepLink
                    .setSupportDeepLink(true)
                    // 竖屏
                    .setOrientation(1)
                    .build();

            adNative.loadFullScreenVideoAd(
                    adSlot,
                    new TTAdNative.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            // Failures are only logged; no event follows.
                            Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                            // Shown at once with no interaction listener, so closing this video
                            // posts no event and caches nothing.
                            ad.showFullScreenVideoAd(activity);
                        }

                        @Override
                        public void onFullScreenVideoCached() {

                        }

                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        }
                    });

        } else {
            AdConfig.fullScreenCount++;
            if (AdConfig.fullScreenCount == AdConfig.maxFullScreenCount + 1) {
                AdConfig.fullScreenCount = 0;
            }
            // A skipped request posts AdDialogCloseEvent, not AdCloseEvent, so only adShowing is
            // reset.
            notifyDialogClosed();
        }
    }

    /**
     * Loads a video from the interstitial slot id. With isOnLoad true it shows the ad on arrival
     * and posts AdCloseEvent on error so the waiting screen continues; with false it only caches
     * the ad in fullScreenAd for the next showFullScreenVideo call.
     */
    public void loadFullScreenVideo(boolean isOnLoad) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .build();

        adNative.loadFullScreenVideoAd(
                adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                        // Only an immediate load has a screen waiting, so only it reports the
                        // failure.
                        if (isOnLoad) {
                            notifyAdClosed();
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        if (!isOnLoad) {
                            // Cached without showing; showFullScreenVideo picks it up later.
                            fullScreenAd = ad;
                        } else {
                            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdShow() {

                                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                                }

                                @Override
                                public void onAdVideoBarClick() {

                                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                                }

                                @Override
                                public void onAdClose() {
                                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                                    // Posts the close, then preloads the next ad into the cache
                                    // with isOnLoad false.
                                    notifyAdClosed();
                                    loadFullScreenVideo(false);
                                }

                                @Override
                                public void onVideoComplete() {
                                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                                }

                                @Override
                                public void onSkippedVideo() {

                                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                                }
                            });
                            ad.showFullScreenVideoAd(activity);
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    }
                });
    }

    public AdManager withActivity(Activity activity) {
        // Overwrites the shared activity and returns this so a show call can be chained.
        this.activity = activity;
        return this;
    }

    /**
     * 加载广告横幅
     *
     * @param container 横幅广告的容器
     */
    public void showBannerAd(ViewGroup container) {
        if (null == adNative || !AdConfig.adEnabled || AdConfig.adDisabled) {
            return;
        }
        adNative.loadBannerExpressAd(
                new AdSlot.Builder()
                        // 横幅
                        .setCodeId(AdConfig.getBannerCodeId())
                        //是否支持DeepLink
                        .setSupportDeepLink(true)
                        //设置广告数量
                        .setAdCount(3)
                        //期望模板广告的大小,单位dp
                        .setExpressViewAcceptedSize(600, 90)
                        .build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                        // Up to three ads are requested but only the first is used; a null or
                        // empty result leaves the container untouched.
                        if (ttNativeExpressAds == null || ttNativeExpressAds.isEmpty() || ttNativeExpressAds.get(0) == null) {
                            return;
                        }
                        TTNativeExpressAd mTTAd = ttNativeExpressAds.get(0);
                        //设置轮播的时间间隔
                        mTTAd.setSlideIntervalTime(3 * 1000);
                        mTTAd.setExpressInteractionListener(
                                new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {

                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        // container may be null; then the rendered view is
                                        // dropped.
                                        if (container != null) {
                                            // Replaces whatever the container held, so repeated
                                            // calls keep one banner.
                                            container.removeAllViews();
                                            container.addView(view);
                                        }
                                    }
                                });
                        //dislike设置，使用自定义样式
                        DislikeInfo dislikeInfo = mTTAd.getDislikeInfo();
                        // The custom dislike dialog is attached only when the ad offers filter
                        // words.
                        if (dislikeInfo != null && dislikeInfo.getFilterWords() != null
                                && !dislikeInfo.getFilterWords().isEmpty()) {
                            final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                            dislikeDialog.setFilterListener(new DislikeDialog.FilterWordSelectListener() {
                                @Override
                                public void onFilterSelected(FilterWord word) {
                                    // Choosing any reason removes the banner; nothing reloads it
                                    // here.
                                    container.removeAllViews();
                                }
                            });
                            dislikeDialog.setDislikeListener(new DislikeDialog.DislikeDismissListener() {
                            });
                            mTTAd.setDislikeDialog(dislikeDialog);
                        }
                        // The rendered view reaches the container only through onRenderSuccess
                        // after this call.
                        mTTAd.render();
                    }
                });
    }

    /**
     * 显示插屏广告
     */
    public void showInterstitialAd() {
        // Disabled ads post AdCloseEvent so a waiting AdBaseFragment still gets onAdClosed.
        if (null == adNative || !AdConfig.adEnabled || AdConfig.adDisabled) {
            notifyAdClosed();
            return;
        }
        // Same skip cycle as showFullScreenAd but on maxInterstitialCount: with 8, one call in
        // nine reaches showFullScreenVideo, and every skipped call posts AdCloseEvent at once.
        if (AdConfig.interstitialCount == 0) {
            AdConfig.interstitialCount++;
            // 显示插屏广告
            showFullScreenVideo();
        } else {
            AdConfig.interstitialCount++;
            if (AdConfig.interstitialCount == AdConfig.maxInterstitialCount + 1) {
                AdConfig.interstitialCount = 0;
            }
            notifyAdClosed();
        }
    }

    public void showRewardDialogAd() {
        if (null == adNative || !AdConfig.adEnabled || AdConfig.adDisabled) {
            notifyAdClosed();
            return;
        }
        // Shares interstitialCount with showInterstitialAd, so both modes advance the same cycle.
        if (AdConfig.interstitialCount == 0) {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The counter moves only when the user agrees; cancelling leaves it at
                            // 0 and posts no AdCloseEvent, so the next request asks again.
                            AdConfig.interstitialCount++;
                            // 显示全屏广告
                            showFullScreenVideo();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .create().show();
        } else {
            AdConfig.interstitialCount++;
            if (AdConfig.interstitialCount == AdConfig.maxInterstitialCount + 1) {
                AdConfig.interstitialCount = 0;
            }
            notifyAdClosed();
        }
    }
}
