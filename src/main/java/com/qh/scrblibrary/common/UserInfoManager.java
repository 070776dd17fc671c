package com.qh.scrblibrary.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.qh.scrblibrary.entity.UserInfo;

/**
 * Keeps the logged-in user (as JSON) and the logged-out flag in SharedPreferences, so a restart
 * keeps the login.
 */
public class UserInfoManager {

    private static final String SP_NAME = "user_info";
    private static final String KEY_USER = "user";
    private static final String KEY_IS_OUT = "is_out";

    private static UserInfoManager instance;

    private SharedPreferences sp;

    public static UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    /**
     * Called once by the Application before any other use.
     */
    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void saveUserInfo(UserInfo userInfo) {
        sp.edit().putString(KEY_USER, new Gson().toJson(userInfo)).apply();
    }

    /**
     * null while logged out.
     */
    public UserInfo getUserInfo() {
        String json = sp.getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public void clearUserInfo() {
        sp.edit().remove(KEY_USER).apply();
    }

    /**
     * true after the user logged out: the login screen then opens the main screen when done.
     */
    public void saveIsOut(boolean isOut) {
        sp.edit().putBoolean(KEY_IS_OUT, isOut).apply();
    }

    public boolean getIsOut() {
        return sp.getBoolean(KEY_IS_OUT, false);
    }
}
