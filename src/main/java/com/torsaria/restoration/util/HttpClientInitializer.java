/*
 * Sets up the shared RxHttp client; run it before issuing RxHttp requests. Cookies persist under
 * the external cache, timeouts are 10 seconds, and a disk cache is configured.
 */
package com.torsaria.restoration.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpClientInitializer {
    public static void init(Application application) {
        //cookie缓存路径
        File cookiePath = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okClient = new OkHttpClient.Builder()
                //开启Cookie
                .cookieJar(new CookieStore(cookiePath))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okClient);
        RxHttp.setDebug(true, true);
        //缓存路径
        File cacheFile = new File(application.getExternalCacheDir(), "RxHttpCache");
        // The cache holds up to 100000 bytes, but ONLY_NETWORK makes requests skip it unless a
        // request sets another mode.
        RxHttpPlugins.setCache(cacheFile, 100000L, CacheMode.ONLY_NETWORK);
        // Requests differing only in their "time" parameter map to the same cache key.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
