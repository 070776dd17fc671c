/*
 * Fetches one user's profile by id through ApiManager's Rx stream with the shared scheduler
 * transform, and passes the result or error message to the listener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.http.ApiManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

public class MineModel implements IMineModel {
    @Override
    public void loadUser(long userId, final OnLoadListener<UserInfo> loadListener) {
        ApiManager.getUserInfoById(userId)
                .compose(RxSchedulers.<UserInfo>compose())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void getData(UserInfo data) {
                        loadListener.onComplete(data);
                    }

                    @Override
                    public void error(String msg) {
                        // super.error runs before the listener so that the base observer's
                        // handling still happens.
                        super.error(msg);
                        loadListener.onError(msg);
                    }
                });
    }
}
