/*
 * Configures the app-wide RxHttp client with a file-backed cookie store, 10-second connect, read
 * and write timeouts and an on-disk response cache, all under the external cache directory.
 */
package com.pritevex.three.pinyin.helper;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpSetup {
    // Builds a default client once when the class is loaded; the result is not kept.
    static {
        new OkHttpClient.Builder().build();
    }
    public static void init(Application app){
        File file = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(file))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
         .build();

        RxHttp.init(client);
        RxHttp.setDebug(true, true);
        // Caps the cache at 100000 bytes; in this mode each request goes to the network and a
        // stored response is read only when the request fails.
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(), "RxHttpCache"), 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaves the time parameter out of cache keys, so requests that differ only in it share
        // one cached entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
