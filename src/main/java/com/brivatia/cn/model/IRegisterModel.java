/*
 * Contract for the registration flow: register, log in, request a code and verification image,
 * then load the user.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface IRegisterModel {
    void register(Map<String, Object> params, OnLoadListener<UserInfo> loadListener);
    void login(Map<String, Object> params, OnLoadListener<UserInfo> loadListener);
    void getCode(Map<String, Object> params, OnLoadListener<Boolean> loadListener);
    void getVerImage(OnLoadListener<String> loadListener);

    /**
     * The id is a long, matching ApiManager.getUserInfoById.
     */
    void loadUser(long id, OnLoadListener<UserInfo> loadListener);
}
