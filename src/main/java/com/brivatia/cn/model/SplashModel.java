/*
 * Loads the base URL configuration at startup. It builds a Retrofit client on the fixed API host
 * with a Gson converter, creates NewsApiService, and enqueues the getBaseUrl call. Only a response
 * whose body has code 200 leads to onComplete with its data. Every other outcome, transport
 * failures included, calls onError with the same message, so callers cannot tell the failure
 * causes apart.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.BaseUrlInfo;
import com.qh.scrblibrary.http.ApiConstants;
import com.qh.scrblibrary.http.apiservice.NewsApiService;
import com.qh.scrblibrary.http.entity.ResultUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashModel implements ISplashModel {
    @Override
    public void load(final OnLoadListener<BaseUrlInfo> loadListener) {
        // Fetches the base url configuration from a fixed bootstrap server
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // A new Retrofit instance and service are built on every load call; nothing is cached
        // between calls.
        NewsApiService apiService = retrofit.create(NewsApiService.class);
        apiService.getBaseUrl().enqueue(new Callback<ResultUrl<BaseUrlInfo>>() {
            @Override
            public void onResponse(Call<ResultUrl<BaseUrlInfo>> call, Response<ResultUrl<BaseUrlInfo>> response) {
                // These checks run in order: a missing response, then a missing body, then a wrong
                // code. The later checks would dereference null without the earlier ones.
                if (response == null) {
                    loadListener.onError("");
                    return;
                }
                if (response.body() == null) {
                    loadListener.onError("");
                    return;
                }
                // The code checked here is the one inside the JSON body, not the HTTP status. A
                // body with code 500, for instance, is rejected even over a successful HTTP
                // response.
                if (response.body().getCode() != 200) {
                    loadListener.onError("");
                    return;
                }
                loadListener.onComplete(response.body().getData());
            }

            @Override
            public void onFailure(Call<ResultUrl<BaseUrlInfo>> call, Throwable t) {
                loadListener.onError("");
            }
        });
    }
}
