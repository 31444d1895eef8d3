// Stand-in for com.lzy.okhttputils.OkHttpUtils (the older okhttputils HTTP client library, not served by
// any registry). Holds the shared okhttp3 client and the main-thread Handler results are delivered on.
package com.lzy.okhttputils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static Application context;
    private static Handler delivery;
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static void init(Application app) {
        context = app;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
