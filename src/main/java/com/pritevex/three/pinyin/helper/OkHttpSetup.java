package com.pritevex.three.pinyin.helper;

import android.app.Application;

import j.e_2;
import j.f.b.b_2;
import j.f.i.o;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpSetup {
    // Builds a default client once when the class is loaded; the result is not kept.
    static {
        new OkHttpClient.Builder().build();
    }
    /**
     * Cookies persist in RxHttpCookie under the external cache dir. Connect, read and write each
     * time out after 10 seconds.
     */
    public static void init(Application app){
        File file = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new j.f.e.a(file))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
         .build();

        // Runs only after the client above is fully built.
        o.m(client);
        o.p(true, true);
        e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"), 100000L, b_2.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }

}
