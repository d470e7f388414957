package com.torsaria.restoration.util;

import android.app.Application;

import i.f.b.b;
import i.f.i.t;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The client built in the static block is discarded; only the one built in init is handed on.
 */
public class HttpClientInitializer {
    static {
        //初始化
        OkHttpClient okClient = new OkHttpClient.Builder()
                .build();
    }

    /**
     * Cookies and cache live under the external cache directory, so they go when that cache is
     * cleared. All three timeouts are 10 seconds.
     */
    public static void init(Application application) {
        //cookie缓存路径
        File cookiePath = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okClient = new OkHttpClient.Builder()
                //开启Cookie
                .cookieJar(new i.f.e.a(cookiePath))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        t.o(okClient);
        t.s(true, true);
        //缓存路径
        File cacheFile = new File(application.getExternalCacheDir(), "RxHttpCache");
        i.e_2.h(cacheFile, 100000L, b.ONLY_NETWORK);
        i.e_2.j("time");
    }
}
