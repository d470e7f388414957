// Stand-in for the Pangle ad SDK (not rebuilt): it initialises and never has an ad, so every load
// reports a failure and every screen carries on as with no ad. Callbacks come on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    static final int NO_AD_CODE = -1;
    static final String NO_AD_MSG = "no ad (stand-in)";
    private static volatile boolean initialised;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, Callback callback) {
        initialised = true;
        post(callback::success);
    }

    public static boolean isInitSuccess() {
        return initialised;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
