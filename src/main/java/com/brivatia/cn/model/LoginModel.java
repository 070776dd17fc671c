/*
 * Wraps the account endpoints that a login screen uses, and forwards each result to an
 * OnLoadListener. load and loadUser go through ApiManager's Rx streams with the shared
 * RxSchedulers transform and a BaseObserver. getCode uses a Retrofit Call with enqueue and
 * inspects the Result body itself. No state is kept between calls.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.http.ApiManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;
import com.qh.scrblibrary.http.entity.Result;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel implements ILoginModel {

    @Override
    public void load(Map<String, Object> map, final OnLoadListener<UserInfo> loadListener) {
        ApiManager.login(map)
                .compose(RxSchedulers.<UserInfo>compose())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void getData(UserInfo data) {
                        loadListener.onComplete(data);
                    }

                    @Override
                    public void error(String msg) {
                        // The base observer's own error handling runs first, and only then is the
                        // listener told, with the same message.
                        super.error(msg);
                        loadListener.onError(msg);
                    }
                });
    }

    @Override
    public void loadUser(long userId, final OnLoadListener<UserInfo> loadListener) {
        ApiManager.getUserInfoById(userId)
                .compose(RxSchedulers.<UserInfo>compose())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void getData(UserInfo data) {
                        // The user record is passed to the listener exactly as BaseObserver
                        // delivers it.
                        loadListener.onComplete(data);
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                        loadListener.onError(msg);
                    }
                });
    }

    @Override
    public void getCode(Map<String, Object> map, final OnLoadListener<Boolean> loadListener) {
        ApiManager.sendCode(map)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        // The body is null when Retrofit could not convert the response, for
                        // example on an HTTP error status. That case and a transport failure both
                        // end in the same generic message.
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // This branch is reached only when isSuccess() is true, so the
                                // listener always receives true here.
                                loadListener.onComplete(response.body().isSuccess());
                            } else {
                                // A body that reports failure passes the server's own message
                                // through to the caller.
                                loadListener.onError(response.body().getMsg());
                            }
                        } else {
                            loadListener.onError("出错了");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        // The Throwable is dropped; callers get only the fixed generic message.
                        loadListener.onError("出错了");
                    }
                });
    }
}
