/*
 * Runs the launch screen: it asks the server for an ad configuration, writes the answer into
 * static fields of AdSettings and AdActivity, then after a short delay starts the ad SDK and
 * either shows a full-screen splash ad in mSplashContainer or opens MainActivity. initViews picks
 * which of two config requests to send. Both requests retry on error and then call scheduleAdInit,
 * which posts initAdSdk 500 ms later. initAdSdk reads adClosed and showSplashAd to decide between
 * going straight on and calling loadSplashAd. The config must therefore be written before
 * scheduleAdInit runs.
 */
package com.torsaria.restoration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.torsaria.restoration.MainActivity;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.ad.AdSdkManager;
import com.torsaria.restoration.ad.AdSettings;
import com.torsaria.restoration.ad.AdSizeUtils;
import com.torsaria.restoration.base.BaseActivity;
import com.torsaria.restoration.entity.AdConfigModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

import java.util.Map;

import jzfd.hajlgaaio.xkwwo.R;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Attempt counter shared by both config requests, starting at 1. With the > 2 check there are
     * at most three requests: a failure at 1 moves it to 2 and retries, a failure at 2 moves it to
     * 3 and retries, and a failure at 3 calls scheduleAdInit.
     */
    private int retryCount = 1;


    /**
     * Posts the app id as the key to the config endpoint, with results delivered on the main
     * thread and tied to this activity's lifecycle by RxLife. Every response, whatever its code,
     * ends in scheduleAdInit.
     */
    private void initAdConfig()
    {
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdSettings.getAppId());
        RxHttp.postForm("api/queryConfigByKey").add("key", AdSettings.getAppId())
                .asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>()
        {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel model) {
                Log.i("广告TAG", "http--" + model.toString());
                if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> map = model.getObj();
                    if (map != null) {
                        // Ads are switched off when status is "0" and the entry keyed by the
                        // channel string resource equals "1.2", ignoring case.
                        if ("0".equals(map.get("status"))
                                && "1.2".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                            AdSettings.adClosed = true;
                        }
                        // In this branch adClosed is only ever set to true, never back to false.
                        if (model.getCloseAd() == 1) {
                            AdSettings.adClosed = true;
                        }
                        // adMode starts from the vacation value. A map "adMode" of "1" to "5" then
                        // overrides it, and any other value or a missing key keeps the vacation
                        // value.
                        AdSettings.adMode = model.getVacation();

                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)) {
                            AdSettings.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdSettings.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdSettings.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdSettings.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdSettings.adMode = 5;
                        }
                        // the server sends the delay in minutes
                        String adDelay = map.get("adDelay");
                        // For example "3" gives 3 * 60 * 1000 = 180000 ms. The product is an int,
                        // so it stays exact only up to 35791 minutes. A non-numeric value is
                        // printed and leaves the previous delay in place.
                        if(!TextUtils.isEmpty(adDelay)){
                            try {
                                AdActivity.adDelayMillis
                                        = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // The splash ad is hidden only when a non-empty "zol" entry exists or
                        // adMode is 3, and isAdSuppressed also returns true. Every other case
                        // shows it.
                        if (!TextUtils.isEmpty(map.get("zol")) || (AdSettings.adMode == 3)) {
                            if (AdSettings.isAdSuppressed()) {
                                AdSettings.showSplashAd = false;
                            } else {
                                AdSettings.showSplashAd = true;
                            }
                        } else {
                            AdSettings.showSplashAd = true;
                        }
                    } else {
                        // Without a map, adClosed follows closeAd directly, so here it can also
                        // become false.
                        AdSettings.adClosed = model.getCloseAd() == 1;
                    }
                } else {
                    AdSettings.adClosed = model.getCloseAd() == 1;
                }
                scheduleAdInit();
            }

            @Override
            public void onError(Throwable throwable) {
                // retry the request before going on without a config
                if (retryCount > 2) {
                    scheduleAdInit();
                } else {
                    // The retry reuses this same method, so each attempt is a new request with a
                    // new observer.
                    retryCount++;
                    initAdConfig();
                }
            }
        });
    }

    /**
     * Starts analytics with the app key and channel, turns on automatic page collection and logs
     * the start event. It is reached only from initAdSdk when ads are not closed.
     */
    private void initAnalytics()
    {
        UMConfigure.init(this, AdSettings.umengAppKey,
                getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(this, "start_app");
    }

    /**
     * Opens MainActivity, removes any ad view from the container, then finishes this screen, using
     * the overridden finish so there is no exit animation.
     */
    private void goToMain() {
        Log.d("广告TAG", "goToMainActivity-:");
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * With ads closed it goes straight to MainActivity and skips analytics and the SDK. Otherwise
     * the SDK callbacks decide the next step.
     */
    private void initAdSdk() {
        if (AdSettings.adClosed) {
            goToMain();
        } else {
            initAnalytics();
            Log.i("广告TAG", "开始初始化");
            AdSdkManager.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // Marks ads as closed so that later reads of AdSettings see the failed start.
                    AdSettings.adClosed = true;
                    // The SDK callback may not run on the main thread, so navigation is posted to
                    // the UI thread.
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // On success, showSplashAd chooses between loading the splash ad and going on
                    // directly.
                    if (AdSettings.showSplashAd) {
                        SplashActivity.this.loadSplashAd();
                    } else {
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                }
            });
        }
    }

    private void loadSplashAd() {
        // When the SDK is not initialised, this method starts no load and no navigation.
        if (!AdSdkManager.isInitialized()) {
            return;
        }
        Log.i("广告TAG", "开始加载广告" + AdSettings.getSplashCodeId());
        // The image size is requested in pixels and the express size in dp, both covering the full
        // screen.
        int imageWidth = AdSizeUtils.getScreenWidth(this);
        int imageHeightPx = AdSizeUtils.getScreenHeight(this);
        float expressViewWidthDp = AdSizeUtils.getScreenWidthDp(this);
        float expressViewHeightDp = AdSizeUtils.px2dp(this, imageHeightPx);
        Log.d("广告TAG", "loadSplashAd--" + expressViewWidthDp + "--" + expressViewHeightDp + "--" + imageWidth + "--" + imageHeightPx);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSettings.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidthDp, expressViewHeightDp)
                .setImageAcceptedSize(imageWidth, imageHeightPx)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        MobclickAgent.onEvent(this, "start_load_splash", "广告位:" + AdSettings.getSplashCodeId() + "_模块渲染尺寸：" + expressViewWidthDp + "*" + expressViewHeightDp + "-Image尺寸" + imageWidth + "*" + imageHeightPx);
        // The 5000 passed last is the load timeout in milliseconds. After it, the load-fail
        // callback runs.
        AdSdkManager.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                // A successful load is only logged; the ad appears once onSplashRenderSuccess
                // runs.
                MobclickAgent.onEvent(SplashActivity.this, "splash_load_success", "交互类型：" + splashAd.getInteractionType());
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                MobclickAgent.onEvent(SplashActivity.this, "splash_load_fail", AdSettings.getSplashCodeId() + "-" + csjAdError.getMsg());
                Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                if (splashAd == null) {
                    return;
                }
                // The container is made visible before the ad view is attached to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                //展示开屏广告
                splashAd.showSplashView(mSplashContainer);
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_success");
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_click");
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Closing the ad, whatever the close type logged here, leads on to
                    // MainActivity.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_close", "关闭类型:" + closeType);
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                MobclickAgent.onEvent(SplashActivity.this, "render_fail", csjAdError.getCode() + ":" + csjAdError.getMsg());
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                // A render failure skips the ad and goes on to MainActivity.
                goToMain();
            }
        }, 5000);
    }

    /**
     * Uses the same endpoint as initAdConfig but sends a fixed key. It also stores the app name
     * and the per-store values, and it has no status and channel check. The adMode, delay and
     * splash rules match initAdConfig.
     */
    private void fetchAppConfig() {
        RxHttp.postForm("api/queryConfigByKey").add("key", "jzfd.hajlgaaio.xkwwo")
                .asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel model) {
                if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> map = model.getObj();
                    if (map != null) {
                        // The values are passed straight from the map and can be null when a key
                        // is missing.
                        AdSettings.setAppName(map.get("appName"));
                        AdSettings.setHuawei(map.get("huawei"));
                        AdSettings.setVivo(map.get("vivo"));
                        AdSettings.setXiaomi(map.get("xiaomi"));
                        AdSettings.setOppo(map.get("oppo"));
                        AdSettings.setThree(map.get("three"));

                        if (model.getCloseAd() == 1) {
                            AdSettings.adClosed = true;
                        }
                        // The vacation value is overridden by a recognised "adMode" string,
                        // exactly as in initAdConfig.
                        AdSettings.adMode = model.getVacation();

                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)) {
                            AdSettings.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdSettings.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdSettings.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdSettings.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdSettings.adMode = 5;
                        }

                        // the server sends the delay in minutes
                        String adDelay = map.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelayMillis
                                        = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!TextUtils.isEmpty(map.get("zol")) || (AdSettings.adMode == 3)) {
                            if (AdSettings.isAdSuppressed()) {
                                AdSettings.showSplashAd = false;
                            } else {
                                AdSettings.showSplashAd = true;
                            }
                        } else {
                            AdSettings.showSplashAd = true;
                        }
                    } else {
                        AdSettings.adClosed = model.getCloseAd() == 1;
                    }
                } else {
                    AdSettings.adClosed = model.getCloseAd() == 1;
                }
                // Like initAdConfig, every response leads to scheduleAdInit.
                scheduleAdInit();
            }

            @Override
            public void onError(Throwable throwable) {
                // retry the request before going on without a config
                if (retryCount > 2) {
                    scheduleAdInit();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Each fresh launch resets AdActivity's static timing state and then picks the config request.
     */
    @Override
    protected void initViews()
    {
        // launched again on top of a running task: just close this copy
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
        {
            finish();
            return;
        }
        // These statics live on AdActivity, so they are shared by every ad screen and are zeroed
        // here at each new launch.
        AdActivity.lastShowTime = 0;
        AdActivity.lastLoadTime = 0;
        AdActivity.firstEnter = true;
        //初始化配置
        if ("1".equals(AdSettings.getAppId()) || TextUtils.isEmpty(
                AdSettings.getSplashCodeId()))
        {
            // The fixed-key request is used when the app id is "1" or no splash code id is set.
            fetchAppConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            initAdConfig();
        }

    }

    /**
     * Drops the exit animation for every finish of this screen, including the one in goToMain.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before any content view is set, so this comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call so that analytics can time the page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * An empty splash code id forces ads closed. initAdSdk then runs 500 ms later on the looper of
     * the calling thread, which is the main thread for the RxLife-delivered callbacks.
     */
    private void scheduleAdInit() {
        Log.i("广告TAG", "showMain--" + AdSettings.adClosed);
        if (TextUtils.isEmpty(AdSettings.getSplashCodeId())) {
            AdSettings.adClosed = true;
        }
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }
}
