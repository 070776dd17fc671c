/*
 * Requests an SMS code and a verification image through ApiManager and forwards each outcome to an
 * OnLoadListener. getCode enqueues a Retrofit Call, whose callbacks ApiClient posts to the main
 * thread. getVerImage subscribes to an Observable through the shared RxSchedulers transformer and
 * a BaseObserver that hands over the Result payload.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.http.ApiManager;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;
import com.qh.scrblibrary.http.entity.Result;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCodeModel implements IGetCodeModel {

    @Override
    public void getCode(Map<String, Object> map, final OnLoadListener<Boolean> loadListener) {
        ApiManager.sendCode(map).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // A null body (a non-success HTTP status) is reported as a failure.
                if (response.body() != null) {
                    // On success the listener receives isSuccess again, so it always gets true.
                    if (response.body().isSuccess()) {
                        loadListener.onComplete(response.body().isSuccess());
                    } else {
                        // The server's message from the Result is passed to the UI unchanged.
                        loadListener.onError(response.body().getMsg());

                    }

                } else {
                    loadListener.onError("出错了");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Network and conversion failures get the same fixed message as a missing body.
                loadListener.onError("出错了");
            }
        });

    }

    @Override
    public void getVerImage(final OnLoadListener<String> loadListener) {

        // Errors are logged by BaseObserver and then passed to the listener.
        ApiManager.sendVerify().compose(RxSchedulers.<Result<String>>compose()).
                subscribe(new BaseObserver<String>() {
                    @Override
                    protected void getData(String data) {
                        // data is the String payload of the Result, already unwrapped by
                        // BaseObserver.
                        loadListener.onComplete(data);
                    }

                    @Override
                    public void error(String msg) {
                        // The base handling runs before the listener is told.
                        super.error(msg);
                        loadListener.onError(msg);
                    }
                });
    }
}
