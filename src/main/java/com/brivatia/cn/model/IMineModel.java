/*
 * Contract for loading a UserInfo by user id through OnLoadListener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;

public interface IMineModel {
    void loadUser(long userId, OnLoadListener<UserInfo> loadListener);
}
