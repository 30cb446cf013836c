/*
 * Decides at launch whether and how ads run, shows a splash ad, then hands off to MainActivity.
 * initData picks one of two form POSTs to the config endpoint, and its observer writes the disable
 * flag, mode, caps and, for the default request, code IDs into static AdConfig fields. Failed
 * requests are retried through the shared retryCount. Every path then reaches scheduleSplashAd,
 * which after 500 ms either starts analytics and the ad SDK and loads the splash ad, or opens
 * MainActivity directly. Splash error, timeout, skip and time-over all open MainActivity and
 * finish this screen without an exit animation.
 */
package com.pritevex.three.pinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.pritevex.three.pinyin.MainActivity;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.ads.AdSdkHelper;
import com.pritevex.three.pinyin.ads.ScreenUtils;
import com.pritevex.three.pinyin.base.BaseActivity;
import com.pritevex.three.pinyin.entity.AdConfigModel;
import com.pritevex.three.pinyin.entity.ApiConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

public class LauncherActivity extends BaseActivity {
  /**
   * Filled with the ad SDK's splash view and cleared again in onDestroy.
   */
  @BindView(R.id.splash_container) FrameLayout mSplashContainer;
  private TTAdNative adNative;
  /**
   * Starts at 1 and is shared by both fetch methods. Errors with values 1 and 2 retry the request.
   * The third error, at value 3, gives up and moves on to scheduleSplashAd, so there are at most
   * three requests.
   */
  private int retryCount = 1;

  /**
   * When true, the splash slot asks for 4/5 of the screen height, e.g. 2400 px becomes 1920 px.
   */
  private boolean shrinkSplashAd = false;

  /**
   * Finishing right after the start removes the launcher from the back stack. Several ad callbacks
   * can reach this.
   */
  private void startMainActivity() {
    startActivity(new Intent(context, MainActivity.class));
    finish();
  }

  /**
   * Requests config keyed by the app channel. RxLife delivers the result on the main thread and
   * ties the subscription to this activity.
   */
  private void fetchAdConfig() {
    RxHttpFormParam httpRequest = RxHttp.postForm(ApiConfig.queryConfigByKey);
    httpRequest.add("key", AdConfig.getAppChannel());
    httpRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
      @Override public void onNext(AdConfigModel adConfigModel) {
        int code = adConfigModel.getCode();
        if (code == AdConfigModel.SUCCESSCODE) {
          Map<String,String> configMap = adConfigModel.getObj();
          if (configMap != null) {
            String status = configMap.get("status");
            // Status "0" together with a channel entry of "1.1" disables ads before closeAd is
            // consulted. For example, status "0", entry "1.1" and closeAd 0 give disabled, while
            // status "1" with the same values on one of the two listed channels gives enabled.
            if ("0".equals(status) && "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)))) {
              AdConfig.adDisabled = true;
            }  else {
              String channel=getString(R.string.channel);
              // On the two listed channels, a closeAd other than -1 decides on its own: 1 disables
              // and anything else enables. Otherwise the channel's map entry is compared
              // case-insensitively with "1.1", and a missing entry leaves ads enabled.
              if (adConfigModel.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))){
                AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
              } else {
                AdConfig.adDisabled = "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)));
              }
            }
            // Mode starts as the server's vacation value. Status "0" forces mode 0 with caps 10
            // and 8. Otherwise mode 1 gives 3 and 3 and mode 2 gives 1 and 1, while any other mode
            // keeps the previous caps.
            AdConfig.adMode = adConfigModel.getVacation();
            if ("0".equals(status)) {
              AdConfig.adMode = 0;
              AdConfig.maxInterstitialCount = 10;
              AdConfig.maxFullScreenCount = 8;
            } else {
              if (AdConfig.adMode == 0) {
                AdConfig.maxInterstitialCount = 10;
                AdConfig.maxFullScreenCount = 8;
              } else if (AdConfig.adMode == 1) {
                AdConfig.maxInterstitialCount = 3;
                AdConfig.maxFullScreenCount = 3;
              } else if (AdConfig.adMode == 2) {
                AdConfig.maxInterstitialCount = 1;
                AdConfig.maxFullScreenCount = 1;
              }
            }
            // Non-empty numbers under the next two keys replace the interstitial and full-screen
            // caps chosen above. An unparsable value is logged and the earlier cap stays.
            String feed=configMap.get("meizu");
            if (!TextUtils.isEmpty(feed)){
              try {
                AdConfig.maxInterstitialCount=Integer.parseInt(feed);
              } catch (NumberFormatException e) {
                e.printStackTrace();
              }
            }
            String full=configMap.get("baidu");
            if (!TextUtils.isEmpty(full)) {
              try {
                AdConfig.maxFullScreenCount=Integer.parseInt(full);
              } catch (NumberFormatException e) {
                e.printStackTrace();
              }
            }
            // This runs last, so it overrides both mode and numeric caps. For example, vacation 0,
            // an interstitial entry of "5" and this entry "2" end as mode 2 with caps 1 and 1.
            String wallModel = configMap.get("wandoujia");
            if ("1".equals(wallModel)) {
              AdConfig.adMode = 1;
              AdConfig.maxInterstitialCount = 3;
              AdConfig.maxFullScreenCount = 3;
            } else if ("2".equals(wallModel)) {
              AdConfig.adMode = 2;
              AdConfig.maxInterstitialCount = 1;
              AdConfig.maxFullScreenCount = 1;
            }
          } else {
            // Without a config map only the disable flag changes; mode and caps keep their earlier
            // values.
            AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
          }
        } else {
          AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
        }
        // Reached on every response, whatever its code, so the launcher always moves on.
        scheduleSplashAd();
      }

      @Override public void onComplete() {

      }

      // All work happens in onNext, so onComplete stays empty. An error repeats the same request
      // until retryCount exceeds 2.
      @Override public void onError(Throwable throwable) {
        if (retryCount > 2) {
          scheduleSplashAd();
        } else {
          retryCount++;
          fetchAdConfig();
        }
      }
    });

  }

  // 友盟数据统计
  private void initAnalytics() {
    UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
  }

  /**
   * Analytics and the ad SDK start only while ads are enabled; otherwise MainActivity opens at
   * once.
   */
  private void initAdSdk() {
    if (!AdConfig.adDisabled) {
      initAnalytics();
      Log.i("广告TAG", "开始初始化");
      // If the SDK already reports a successful init, the splash loads without initialising again.
      if (TTAdSdk.isInitSuccess()) {
        Log.i("广告TAG", "初始化成功1");
        loadSplashAd();
      } else {
        AdSdkHelper.init((TTAdSdk.InitCallback) new TTAdSdk.InitCallback() {
          @Override
          public void fail(int code, String message) {
            Log.i("广告TAG", "初始化失败");
            // The flag is set before moving on, so it shows the failed init to later readers.
            AdConfig.adDisabled = true;
            startMainActivity();
          }

          @Override
          public void success() {
            Log.i("广告TAG", "初始化成功");
            loadSplashAd();
          }
        });
      }
    } else {
      startMainActivity();
    }
  }

  /**
   * Sizes the slot to the full screen, in dp for the express view and in px for the image, then
   * loads with a 3000 ms timeout and puts the returned view into the container.
   */
  private void loadSplashAd() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getRealMetrics(dm);
    float expressWidth = ScreenUtils.getScreenWidthDp(this);
    int imageWidth = ScreenUtils.getScreenWidthPx(this);
    int imageHeight = ScreenUtils.getScreenHeightPx(this);
    float expressHeight = ScreenUtils.px2dp(this, imageHeight);
    if (shrinkSplashAd) {
      expressHeight = expressHeight * 4f / 5f;
      imageHeight = (int)(imageHeight * 4 / 5f);
    }
    adNative = AdSdkHelper.getAdManager().createAdNative(this);

    // scheduleSplashAd disables ads when this code ID is empty and initAdSdk then skips the load,
    // so it is non-empty when reached from there.
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(AdConfig.getFeedCodeId())
        .setExpressViewAcceptedSize(expressWidth, expressHeight)
        .setImageAcceptedSize(imageWidth, imageHeight)
        .build();

    // The final argument is the load timeout in milliseconds. onTimeout fires if no ad arrives
    // within 3 s.
    adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
      @Override
      public void onError(int code, String message) {
        Log.d("广告TAG", String.valueOf(message));
        startMainActivity();
      }

      @Override public void onTimeout() {
        startMainActivity();
      }

      @Override
      public void onSplashAdLoad(TTSplashAd ad) {
        Log.d("广告TAG", "开屏广告请求成功");
        if (ad == null) {
          return;
        }
        View splashView = ad.getSplashView();
        // The view is attached only while the activity is alive and the container is bound.
        // Otherwise the launcher moves on at once, though the listeners below are still
        // registered.
        if (splashView != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
          mSplashContainer.removeAllViews();
          mSplashContainer.addView(splashView);
          mSplashContainer.setVisibility(View.VISIBLE);
          // When ads are flagged off, the view still shows, but neither the container nor the ad
          // view accepts clicks.
          if (AdConfig.adDisabled) {
            mSplashContainer.setClickable(false);
            mSplashContainer.setEnabled(false);
            splashView.setClickable(false);
            splashView.setEnabled(false);
          }
        } else {
          startMainActivity();
        }
        // Skip and the end of the countdown both open MainActivity. Click and show are only
        // logged.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            Log.d("广告TAG", "onAdClicked");
          }

          @Override
          public void onAdShow(View view, int type) {
            Log.d("广告TAG", "onAdShow");
          }

          @Override
          public void onAdSkip() {
            Log.d("广告TAG", "onAdSkip");
            startMainActivity();
          }

          @Override
          public void onAdTimeOver() {
            Log.d("广告TAG", "onAdTimeOver");
            startMainActivity();
          }
        });
        // Download-type ads get a listener that only records in active that a download began.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
          ad.setDownloadListener(new TTAppDownloadListener() {
            boolean active = false;

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
              if (!active) {
                active = true;
              }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
          });
        }
      }
    }, 3000);
  }

  // 获取默认广告配置
  private void fetchDefaultConfig() {
    // Follows the same flow as fetchAdConfig but is keyed by the package name. Besides the flags,
    // it stores the app channel and five code IDs from the map. It has no status-"0" branch ahead
    // of the disable decision.
    RxHttpFormParam httpRequest = RxHttp.postForm(ApiConfig.queryConfigByKey);
    httpRequest.add("key", "com.pritevex.three.pinyin");
    httpRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
      @Override public void onNext(AdConfigModel adConfigModel) {
        int code = adConfigModel.getCode();
        if (code == AdConfigModel.SUCCESSCODE) {
          Map<String,String> configMap = adConfigModel.getObj();
          if (configMap != null) {
            // These setters run before the disable logic, so channel and code IDs are stored even
            // when ads end up disabled. A missing key passes null.
            AdConfig.setAppChannel(configMap.get("appName"));
            AdConfig.setFeedCodeId(configMap.get("huawei"));
            AdConfig.setInterstitialCodeId(configMap.get("vivo"));
            AdConfig.setFullScreenCodeId(configMap.get("xiaomi"));
            AdConfig.setBannerCodeId(configMap.get("oppo"));
            AdConfig.setIgnoredCodeId(configMap.get("three"));
            String channel=getString(R.string.channel);
            if (adConfigModel.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))){
              AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
            } else {
              AdConfig.adDisabled = "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)));
            }
          AdConfig.adMode = adConfigModel.getVacation();
          String status = configMap.get("status");
          if ("0".equals(status)) {
            AdConfig.adMode = 0;
            AdConfig.maxInterstitialCount = 10;
            AdConfig.maxFullScreenCount = 8;
          } else {
            switch (AdConfig.adMode) {
              case 0:
                AdConfig.maxInterstitialCount = 10;
                AdConfig.maxFullScreenCount = 8;
                break;
              case 1:
                // Mode 1 allows 4 interstitials here, against 3 in fetchAdConfig, unless a later
                // entry overrides it.
                AdConfig.maxInterstitialCount = 4;
                AdConfig.maxFullScreenCount = 3;
                break;
              case 2:
                AdConfig.maxInterstitialCount = 1;
                AdConfig.maxFullScreenCount = 1;
                break;
              default:
                break;
            }
          }
          String meiZuConfig=configMap.get("meizu");
          if (!TextUtils.isEmpty(meiZuConfig)){
            try {
              AdConfig.maxInterstitialCount=Integer.parseInt(meiZuConfig);
            } catch (NumberFormatException e){
              e.printStackTrace();
            }
          }
          String bdConfig=configMap.get("baidu");
          if (!TextUtils.isEmpty(bdConfig)){
            try {
              AdConfig.maxFullScreenCount=Integer.parseInt(bdConfig);
            } catch (NumberFormatException e){
              e.printStackTrace();
            }
          }
          String wallModel = configMap.get("wandoujia");
          if ("1".equals(wallModel)) {
            AdConfig.adMode = 1;
            AdConfig.maxInterstitialCount = 3;
            AdConfig.maxFullScreenCount = 3;
          } else if ("2".equals(wallModel)) {
            AdConfig.adMode = 2;
            AdConfig.maxInterstitialCount = 1;
            AdConfig.maxFullScreenCount = 1;
          }
          } else {
            AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
          }
        } else {
          AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
        }
        scheduleSplashAd();
      }

      @Override public void onComplete() {

      }

      @Override public void onError(Throwable throwable) {
        if (retryCount > 2) {
          scheduleSplashAd();
        } else {
          retryCount++;
          fetchDefaultConfig();
        }

      }
    });
  }

  /**
   * Ads are disabled when no splash code ID is set, so initAdSdk opens MainActivity directly.
   */
  private void scheduleSplashAd() {
    if (TextUtils.isEmpty(AdConfig.getFeedCodeId())) { // 屏蔽开屏广告
      AdConfig.adDisabled = true;
    }
    // Waits 500 ms before starting the SDK, unless the launcher was left meanwhile.
    new Handler().postDelayed(() -> {
      if (!isFinishing()) initAdSdk();
    }, 500);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_launcher;
  }

  @Override
  protected void initData() {
    // 已有实例被带到前台时直接结束
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      // Returning here also skips the counter reset and the config fetch below.
      finish();
      return;
    }
    // 重置广告计数器
    AdConfig.interstitialCount = 0;
    // Both counters restart at 0 on each fresh launch, before the new caps are fetched.
    AdConfig.fullScreenCount = 0;
    // Channel "1" or an empty splash code ID selects the default request, which is the one that
    // stores channel and code IDs. Any other channel with a code ID set uses the channel-keyed
    // request.
    if ("1".equals(AdConfig.getAppChannel()) || TextUtils.isEmpty(AdConfig.getFeedCodeId())) {
      fetchDefaultConfig();
    } else {
      fetchAdConfig();
    }
  }

  /**
   * Overridden so every finish, including the one in startMainActivity, closes without an exit
   * animation.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate, because the platform requires window features to be requested
    // before content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // Removing the ad view on destroy drops the container's reference to it.
    if (mSplashContainer != null) {
      mSplashContainer.removeAllViews();
    }
    super.onDestroy();
  }
}
