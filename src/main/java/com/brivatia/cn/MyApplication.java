package com.brivatia.cn;

import android.app.Application;

import com.qh.scrblibrary.common.UserInfoManager;

import org.litepal.LitePal;

/**
 * The app's Application: sets up the database and the stored user at start. ApiManager builds
 * the HTTP client with getInstance().
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        UserInfoManager.getInstance().init(this);
    }
}
