package com.torsaria.restoration.ad;

import com.torsaria.restoration.App;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * The ad ids of this build and what the config server said at launch.
 */
public class AdSettings {
    // Placeholder ids of the ad account (the ad SDK in stubs/ is a stand-in that has no ads).
    private static final String APP_ID = "5100001";
    private static final String SPLASH_CODE_ID = "887000001";
    static final String INTERSTITIAL_CODE_ID = "950000001";
    static final String VIDEO_CODE_ID = "950000002";
    static final String BANNER_CODE_ID = "950000003";
    static final String FEED_CODE_ID = "950000004";
    public static String umengAppKey = "647c93832e4b1ace7454d806";

    /**
     * When true, adsAllowed() fails, which switches off every interstitial, video and express ad.
     */
    public static boolean adClosed;
    public static int adMode;
    /**
     * True until the config says otherwise.
     */
    public static boolean showSplashAd = true;

    private static String appName;
    private static String huawei;
    private static String vivo;
    private static String xiaomi;
    private static String oppo;
    private static String three;

    public static String getAppId() {
        return APP_ID;
    }

    public static String getSplashCodeId() {
        return SPLASH_CODE_ID;
    }

    /**
     * True when the store of this build's channel has this version under review: the server
     * sends that store the version name.
     */
    public static boolean isAdSuppressed() {
        // The channel comes from a string resource built into the app.
        String channel = App.getInstance().getString(R.string.channel);
        // A channel not in this list gives null, which never matches, so the result is false.
        String value = "huawei".equals(channel) ? huawei : "vivo".equals(channel) ? vivo
                : "xiaomi".equals(channel) ? xiaomi : "oppo".equals(channel) ? oppo
                : "three".equals(channel) ? three : null;
        return "1.2".equalsIgnoreCase(value);
    }

    public static void setAppName(String value) {
        appName = value;
    }

    /**
     * These setters hold the per-store values that isAdSuppressed compares.
     */
    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static void setThree(String value) {
        three = value;
    }
}
