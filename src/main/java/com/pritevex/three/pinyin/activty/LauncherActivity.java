/*
 * Splash screen that decides, from a remote config, whether ads and analytics start and whether a
 * splash ad shows before MainActivity opens. initData picks one of two config requests. Both
 * requests write their result into static fields of AdConfig and AdBaseActivity, give up after
 * three failed attempts in total, and then call scheduleSplash. After a 500 ms delay,
 * initAdAndProceed initializes the ad SDK when ads are enabled and either shows the splash ad or
 * calls jumpToMain, the single exit to MainActivity.
 */
package com.pritevex.three.pinyin.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.pritevex.three.pinyin.MainActivity;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.ads.AdSdkHelper;
import com.pritevex.three.pinyin.ads.ScreenUtils;
import com.pritevex.three.pinyin.base.BaseActivity;
import com.pritevex.three.pinyin.entity.AdConfigModel;
import com.pritevex.three.pinyin.entity.ApiConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {
    /**
     * Container that receives the splash ad view; it is made visible only once an ad has rendered.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * 记录重试次数
     */
    private int retryCount = 1;

    /**
     * Every route out of the splash ends here: open MainActivity, detach any splash ad view from
     * the container, then finish.
     */
    private void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Requests the ad config keyed by the stored app channel, so a channel must already be set.
     * RxLife.toMain delivers the callbacks on the main thread and ties the subscription to the
     * activity's lifecycle.
     */
    private void fetchAdConfig() {
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        request.add("key", AdConfig.getAppChannel());
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel entity) {
                        // A non-success code skips the map entirely, and only closeAd decides
                        // whether ads are disabled.
                        if (entity.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> config = entity.getObj();
                            if (config != null) {
                                String status = config.get("status");
                                // Ads are turned off when status is "0" and the entry keyed by
                                // this build's channel string equals "1.9", ignoring case.
                                if ("0".equals(status) && "1.9".equalsIgnoreCase(config.get(getString(R.string.channel)))) {
                                    AdConfig.adDisabled = true;
                                }
                                if (entity.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                }
                                // Mode precedence: vacation from the response comes first, status
                                // "0" then forces 0, and an adMode entry of "1" to "5" overrides
                                // both. Any other adMode keeps the earlier value. Example:
                                // vacation 2, status "0", adMode "4" gives 4; with adMode absent
                                // the result is 0.
                                AdConfig.adMode = entity.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.adMode = 0;
                                }
                                String adMode = config.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }
                                // adDelay is given in minutes and stored in milliseconds, so "3"
                                // becomes 3 × 60 × 1000 = 180000. A non-number is logged and the
                                // previous value is kept. Values above 35791 push the int product
                                // past Integer.MAX_VALUE and wrap.
                                String adDelay = config.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        int delay = Integer.parseInt(adDelay) * 60 * 1000;
                                        AdBaseActivity.adDelayMillis = delay;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The splash shows when zol is empty and the mode is not 3, or
                                // whenever isConfigValid fails. Example: an empty zol with mode 3
                                // and a valid config gives false, and any present zol with a valid
                                // config also gives false.
                                if ((TextUtils.isEmpty(config.get("zol")) && AdConfig.adMode != 3) ||
                                        !AdConfig.isConfigValid()) {
                                    AdConfig.showSplash = true;
                                } else {
                                    AdConfig.showSplash = false;
                                }
                            } else {
                                // Without an obj map, closeAd alone sets adDisabled and can clear
                                // it back to false. The branch above only ever sets it to true.
                                if (entity.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                } else {
                                    AdConfig.adDisabled = false;
                                }
                            }
                        } else {
                            if (entity.getCloseAd() == 1) {
                                AdConfig.adDisabled = true;
                            } else {
                                AdConfig.adDisabled = false;
                            }
                        }
                        // Every onNext path reaches this call, so a parsed response always moves
                        // on to the splash step.
                        scheduleSplash();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // retryCount starts at 1. Failures at counts 1 and 2 increment it and
                        // retry, and the failure at count 3 stops, so at most three requests run
                        // before scheduleSplash proceeds without fresh config.
                        if (retryCount > 2) {
                            scheduleSplash();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        // 选择AUTO基础场景下的映射方式，开发者无需进行Activity的手动埋点
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * With ads disabled, this goes straight to MainActivity. Otherwise it starts analytics, then
     * either initializes the ad SDK and continues in the SDK's callback, or, if the SDK is already
     * initialized, shows the splash when showSplash is set. The return statements keep those paths
     * from also reaching the final jumpToMain.
     */
    private void initAdAndProceed() {
        if (!AdConfig.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            if (!TTAdSdk.isInitSuccess()) {
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init marks ads disabled in the shared AdConfig state, not
                        // just for this screen.
                        AdConfig.adDisabled = true;
                        // runOnUiThread makes starting MainActivity and finishing happen on the UI
                        // thread, whatever thread the SDK callback runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                jumpToMain();
                            }
                        });
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        if (AdConfig.showSplash) {
                            showSplashAd();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    jumpToMain();
                                }
                            });
                        }
                    }
                });
                return;
            } else {
                Log.i("广告TAG", "初始化成功1");
                if (AdConfig.showSplash) {
                    showSplashAd();
                    return;
                }
            }
        }
        // Reached when ads are disabled, or when the SDK was already initialized and showSplash is
        // false.
        jumpToMain();
    }

    /**
     * 展示开屏广告
     */
    private void showSplashAd() {
        // Pixel sizes are used for image ads and dp sizes for template ads; both span the full
        // screen width and height.
        int widthPixels = ScreenUtils.getScreenWidthPx(this);
        int heightPixels = ScreenUtils.getScreenHeightPx(this);

        float adWidth = ScreenUtils.getScreenWidthDp(this);
        float adHeight = ScreenUtils.px2dp(this, heightPixels);
        // scheduleSplash disables ads when the feed code id is empty, so a request only gets here
        // with an id set.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFeedCodeId())
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .build();
        TTAdNative mTTAdNative = AdSdkHelper.getAdManager().createAdNative(this);
        // The trailing 3500 is the load timeout in milliseconds passed to the SDK. Load failure,
        // render failure and ad close each end in jumpToMain.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // A successful load shows nothing by itself; display waits for the render callback.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                jumpToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null ad returns without calling jumpToMain.
                if (ad == null) {
                    return;
                }
                // The container stays hidden until an ad is ready to be placed in it.
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView 添加到ViewGroup中
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Closing the ad is the exit to MainActivity, whichever closeType ended
                        // it.
                        jumpToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                jumpToMain();
            }
        }, 3500);
    }

    /**
     * Requests the app-level config under the package name. It stores the channel and the five
     * code ids from the config entries named here, then applies the same closeAd, mode, delay and
     * showSplash rules as fetchAdConfig, but without the status-and-version disable check.
     */
    private void fetchAppConfig() {
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        request.add("key", "com.pritevex.three.pinyin");
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel entity) {
                        if (entity.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> config = entity.getObj();
                            if (config != null) {
                                // A missing entry passes null to its setter.
                                AdConfig.setAppChannel(config.get("appName"));
                                AdConfig.setFeedCodeId(config.get("huawei"));
                                AdConfig.setInterstitialCodeId(config.get("vivo"));
                                AdConfig.setFullScreenCodeId(config.get("xiaomi"));
                                AdConfig.setBannerCodeId(config.get("oppo"));
                                AdConfig.setIgnoredCodeId(config.get("three"));
                                if (entity.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                }
                                AdConfig.adMode = entity.getVacation();
                                String status = config.get("status");
                                if ("0".equals(status)) {
                                    AdConfig.adMode = 0;
                                }
                                String adMode = config.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }
                                String adDelay = config.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        int delay = Integer.parseInt(adDelay) * 60 * 1000;
                                        AdBaseActivity.adDelayMillis = delay;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if ((TextUtils.isEmpty(config.get("zol")) && AdConfig.adMode != 3) ||
                                        !AdConfig.isConfigValid()) {
                                    AdConfig.showSplash = true;
                                } else {
                                    AdConfig.showSplash = false;
                                }
                            } else {
                                if (entity.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                } else {
                                    AdConfig.adDisabled = false;
                                }
                            }
                        } else {
                            if (entity.getCloseAd() == 1) {
                                AdConfig.adDisabled = true;
                            } else {
                                AdConfig.adDisabled = false;
                            }
                        }
                        // This does not chain into fetchAdConfig; the splash step follows
                        // directly.
                        scheduleSplash();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // retryCount is shared with fetchAdConfig, so failures from both requests
                        // count toward the same limit.
                        if (retryCount > 2) {
                            scheduleSplash();
                        } else {
                            retryCount++;
                            fetchAppConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * An empty feed code id disables ads because showSplashAd requests with that id. The 500 ms
     * delay runs on the calling thread's Handler, and isFinishing stops a closed splash from
     * starting the SDK or MainActivity.
     */
    private void scheduleSplash() {
        if (TextUtils.isEmpty(AdConfig.getFeedCodeId())) {
            AdConfig.adDisabled = true;
        }
        new Handler().postDelayed(() -> {
            if (!isFinishing()) initAdAndProceed();
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // 如果从历史堆栈启动，直接返回
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the shared timing values to 0 and turns splashEnabled on for this launch, before
        // any config arrives.
        AdBaseActivity.startTime = 0L;
        AdBaseActivity.endTime = 0L;
        AdBaseActivity.splashEnabled = true;
        // fetchAppConfig is what fills the channel and code ids. It runs when the channel is "1"
        // or the feed code id is empty; otherwise fetchAdConfig queries by the stored channel.
        if ("1".equals(AdConfig.getAppChannel()) || TextUtils.isEmpty(AdConfig.getFeedCodeId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes every finish, including the brought-to-front exit,
        // close without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 这句要在super.onCreate()之前执行
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen hides the status bar during the splash. requestWindowFeature throws once
        // content has been added to the window, which is why it comes before super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
