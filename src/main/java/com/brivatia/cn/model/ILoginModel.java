/*
 * Contract for the login flow: request a code, log in with a parameter map, and load a user by id.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface ILoginModel {

    void getCode(Map<String,Object> map, OnLoadListener<Boolean> loadListener);
    void load(Map<String, Object> param , OnLoadListener<UserInfo> loadListener);
    /**
     * The listener parameter is named userListener, but it has the same type as the one in load.
     */
    void loadUser(long userId, OnLoadListener<UserInfo> userListener);
}
