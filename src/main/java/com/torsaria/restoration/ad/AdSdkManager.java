/*
 * Wraps the TTAdSdk entry points: init starts the SDK with this build's app id and app name and
 * reports through the given callback. The other methods read SDK state, or read and write the
 * personalized-ads switch kept in shared preferences.
 */
package com.torsaria.restoration.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torsaria.restoration.App;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * Starts the ad SDK and keeps the user's personalized-ads choice.
 */
public class AdSdkManager {
    /**
     * Preference file and key under which the personalized-ads choice is stored.
     */
    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONALIZED = "personalized";

    public static void init(TTAdSdk.Callback callback) {
        App app = App.getInstance();
        TTAdSdk.init(app, new TTAdConfig.Builder()
                .appId(AdSettings.getAppId())
                .appName(app.getString(R.string.app_name))
                .build(), callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalizedAdEnabled() {
        // Defaults to true when the user has never made a choice.
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        // apply() writes in the background, so the new value can be read at once but reaches disk
        // later.
        App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_PERSONALIZED, enabled).apply();
    }
}
