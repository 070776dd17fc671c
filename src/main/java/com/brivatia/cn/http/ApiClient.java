/*
 * Builds one OkHttp client and one Retrofit instance, keeps them in static fields, and creates
 * service proxies from that Retrofit. initHttp must run before getInstance, because retrofit stays
 * null until then. Each initHttp call replaces both fields, while proxies made earlier keep using
 * the Retrofit they came from. Enqueued Call callbacks are posted to the main thread through a
 * Handler on the main Looper.
 */
package com.brivatia.cn.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qh.scrblibrary.util.LogUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Value is in milliseconds, so 30 * 1000 is 30 seconds. It is used only for the connect
     * timeout.
     */
    private static final int TIME_OUT = 30 * 1000;
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    private static Context contexts;

    public ApiClient(Context context) {
        contexts = context;
    }

    public static void initHttp(Context context, String baseUrl) {
        //连接超时
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS);


        //添加拦截
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Runs once for each line the interceptor emits. This check decides only whether
                // the line is written out.
                if (LogUtils.isEnabled())
                    LogUtils.d(ApiClient.class, "message = " + message);
            }
        });
        //设置拦截
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);

        //设置缓存
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        File httpcacheDirectory = new File((cacheDir != null ? cacheDir : context.getCacheDir()).getPath());
        if (!httpcacheDirectory.exists()) {
            httpcacheDirectory.mkdirs();
        }
        //添加缓存
        okHttpClient = builder
                .cache(new Cache(httpcacheDirectory, 100 * 1024 * 1024))
                .build();
        LogUtils.d(ApiClient.class, "init api client:" + baseUrl);
        //网络请求相关配置
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


    }

    /**
     * Without an earlier initHttp call, retrofit is null here and this throws a
     * NullPointerException.
     */
    public static <T> T getInstance(Class<T> tClass) {
        return retrofit.create(tClass);
    }


}
