/*
 * Sends a password reset request map through ApiManager's Rx stream with the shared scheduler
 * transform, and forwards the Boolean result or error message to the listener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.http.ApiManager;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.util.Map;

public class SetPasswordModel implements ISetPasswordModel {
    @Override
    public void resetPost(Map<String,Object> map,final OnLoadListener<Boolean> loadListener) {
        ApiManager.resetPassword(map)
                .compose(RxSchedulers.<Boolean>compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void getData(Boolean data) {
                        loadListener.onComplete(data);
                    }

                    @Override
                    public void error(String msg) {
                        // The base observer's error handling runs first, then the listener
                        // receives the same message.
                        super.error(msg);
                        loadListener.onError(msg);
                    }
                });
    }
}
