/*
 * Runs the splash screen: it fetches remote ad settings, decides whether ads are off and whether a
 * splash ad plays, then opens MainActivity. initViews starts one of two config requests, and each
 * result handler writes static fields on AdSettings and AdActivity before calling scheduleAdInit.
 * That method runs initAds 500 ms later. initAds starts the analytics and ad SDKs, then either
 * loadSplashAd or goToMain follows. Ad load failure, render failure and closing the ad all end in
 * goToMain, which also finishes this activity.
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

//闪屏Activity
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // When the launcher is started into a task that is already running, the intent carries
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT. Finishing here skips the config fetch and the splash, so
        // the screens already open stay as they were.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the static ad state that AdActivity keeps across screens, so values from an
        // earlier run in the same process do not carry over into this launch.
        AdActivity.lastShowTime = 0L;
        AdActivity.lastLoadTime = 0L;
        AdActivity.firstEnter = true;

        // An app id of "1" or an empty splash code id sends the lookup through
        // requestChannelConfig and its fixed key. Otherwise the configured app id is the lookup
        // key.
        String configKey = AdSettings.getAppId();
        boolean placeholderAppId = "1".equals(configKey);
        boolean noSplashId = TextUtils.isEmpty(AdSettings.getSplashCodeId());
        if (placeholderAppId || noSplashId) {
            requestChannelConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            requestAdConfig();
        }
    }

    /**
     * Passing 0, 0 removes the exit animation, so the switch from splash to main shows no
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Counts attempts for whichever config request is running. It starts at 1, and failures on
     * attempts 1 and 2 retry, so at most three requests go out before scheduleAdInit runs without
     * a config.
     */
    private int retryCount = 1;

    /**
     * Posts the app id as "key" and gets an AdConfigModel on the main thread, tied to this
     * activity's lifecycle by RxLife. Both onNext and onError end in scheduleAdInit, so the splash
     * flow continues even when the server fails.
     */
    private void requestAdConfig() {
        RxHttp.postForm("api/queryConfigByKey").add("key", AdSettings.getAppId())
                .asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel model) {
                Log.i("广告TAG", "http--" + model.toString());
                if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        String status = obj.get("status");
                        String channel = getString(R.string.channel);
                        // Ads close when "status" is "0" and the value stored under the key named
                        // by the channel string resource equals "1.2", case ignored. A missing key
                        // gives null and leaves the flag alone.
                        boolean huaWeiStatus = "0".equals(status) && "1.2".equalsIgnoreCase(obj.get(channel));
                        if (huaWeiStatus) {
                            AdSettings.adClosed = true;
                        }
                        // A closeAd of 1 also closes ads. Neither check reopens them, so a flag
                        // already set stays set.
                        if (model.getCloseAd() == 1) {
                            AdSettings.adClosed = true;
                        }
                        // The vacation value is the default mode. Only an "adMode" string of "1"
                        // through "5" overrides it, so "7" or a missing entry keeps the vacation
                        // value.
                        AdSettings.adMode = model.getVacation();

                        String adMode = obj.get("adMode");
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

                        // "adDelay" is given in minutes: "3" becomes 3 * 60 * 1000 = 180000 ms. A
                        // value that fails to parse is logged and the previous delay is kept.
                        String adDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Splash is used when "zol" is empty and the mode is not 3, or whenever
                        // isAdSuppressed() is false, since && binds tighter than ||.
                        AdSettings.showSplashAd = TextUtils.isEmpty(obj.get("zol")) && AdSettings.adMode != 3 || !AdSettings.isAdSuppressed();
                    } else {
                        // With a success code but no obj map, only closeAd is applied; adMode,
                        // adDelay and showSplashAd keep their earlier values.
                        AdSettings.adClosed = model.getCloseAd() == 1;
                    }
                } else {
                    // Unlike the checks inside the obj branch, these two assignments also set
                    // adClosed back to false when closeAd is not 1.
                    AdSettings.adClosed = model.getCloseAd() == 1;
                }
                scheduleAdInit();
            }

            @Override
            public void onError(Throwable e) {
                // Shares retryCount with requestChannelConfig. Only one of the two is started per
                // launch, so the three-attempt limit holds for each launch.
                if (retryCount <= 2) {
                    retryCount++;
                    //加载失败重试2次
                    requestAdConfig();
                } else {
                    scheduleAdInit();
                }
            }
        });

    }

    /**
     * Starts the analytics SDK with the stored app key and the channel string, and turns on
     * automatic page collection. The onPause and onResume overrides below report to it.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdSettings.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Runs after scheduleAdInit's delay, once adClosed and showSplashAd are final for this launch.
     * Closed ads go straight to main. Otherwise analytics starts, then the ad SDK, whose callbacks
     * choose between the splash ad and main.
     */
    private void initAds() {
        if (!AdSettings.adClosed) {
            //友盟初始化
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            AdSdkManager.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // A failed SDK start marks ads closed, so the flag records that ads are off
                    // for the rest of the run.
                    AdSettings.adClosed = true;
                    // runOnUiThread makes goToMain start the activity on the UI thread, whatever
                    // thread delivers the SDK callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdSettings.showSplashAd) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                }
            });
        } else {
            goToMain();
        }
    }

    /**
     * Requests a full-screen splash ad with a 5000 ms load timeout. Nothing is shown when the load
     * succeeds; the ad appears only once it renders. If the SDK reports it is not initialized, the
     * method returns without loading.
     */
    private void loadSplashAd() {
        if (!AdSdkManager.isInitialized()) {
            return;
        }
        int screenWidth = AdSizeUtils.getScreenWidth(this);
        int screenHeight = AdSizeUtils.getScreenHeight(this);
        float expressViewW = AdSizeUtils.getScreenWidthDp(this);
        // The express size is in dp, so the pixel height is converted to match the dp width, while
        // the image size stays in pixels.
        float expressViewH = AdSizeUtils.px2dp(this, screenHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSettings.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewW, expressViewH)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        int timeout = 5000;
        AdSdkManager.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // With no ad object there is nothing to attach to the container, so the screen
                // stays as it is.
                if (csjSplashAd == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                //设置开屏广告交互监听
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Closing the ad is the normal way out of a shown splash.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        //开屏广告关闭
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                goToMain();
            }
        }, timeout);
    }

    /**
     * Handles the response like requestAdConfig but also stores the app name and the per-store
     * values from obj, and skips the status and channel check.
     */
    private void requestChannelConfig() {
        // This request uses a fixed key rather than AdSettings.getAppId(), because the
        // configured key is "1" or no splash code id is set.
        RxHttp.postForm("api/queryConfigByKey").add("key", "jzfd.hajlgaaio.xkwwo")
                .asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel model) {
                if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        AdSettings.setAppName(obj.get("appName"));
                        AdSettings.setHuawei(obj.get("huawei"));
                        AdSettings.setVivo(obj.get("vivo"));
                        AdSettings.setXiaomi(obj.get("xiaomi"));
                        AdSettings.setOppo(obj.get("oppo"));
                        AdSettings.setThree(obj.get("three"));

                        if (model.getCloseAd() == 1) {
                            AdSettings.adClosed = true;
                        }
                        AdSettings.adMode = model.getVacation();

                        String adMode = obj.get("adMode");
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

                        String adDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Same precedence as the matching line in requestAdConfig.
                        AdSettings.showSplashAd = TextUtils.isEmpty(obj.get("zol")) && AdSettings.adMode != 3 || !AdSettings.isAdSuppressed();
                    } else {
                        AdSettings.adClosed = model.getCloseAd() == 1;
                    }
                } else {
                    AdSettings.adClosed = model.getCloseAd() == 1;
                }
                scheduleAdInit();
            }

            @Override
            public void onError(Throwable e) {
                if (retryCount <= 2) {
                    retryCount++;
                    //加载失败重试2次
                    requestChannelConfig();
                } else {
                    scheduleAdInit();
                }
            }
        });

    }

    /**
     * Called once per config outcome, either success or final failure. Without a splash code id
     * there is nothing to load, so ads are forced closed. The new Handler uses the main looper,
     * because this is reached from callbacks delivered on the main thread.
     */
    private void scheduleAdInit() {
        Log.i("广告TAG", "showMain--" + AdSettings.adClosed);
        if (TextUtils.isEmpty(AdSettings.getSplashCodeId())) {
            AdSettings.adClosed = true;
        }
        new Handler().postDelayed(() -> initAds(), 500);
    }


    /**
     * Starts MainActivity and then finishes this one, so pressing back in main does not return to
     * the splash. Clearing the container first drops the splash ad view.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) mSplashContainer.removeAllViews();
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content view is set, so the no-title and
        // full-screen settings come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause and resume to the analytics SDK for its session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

}
