/*
 * Contract for editing a profile: send the changed info, reload the user, and upload an image.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;

public interface IUpdateModel {
    void updateInfo(RequestUserInfo requestUserInfo, OnLoadListener<Boolean> loadListener);
    void loadUserInfo(long id, OnLoadListener<UserInfo> loadListener);
    /**
     * Takes a local image path, and its listener receives a String result.
     */
    void uploadImage(String imagePath, OnLoadListener<String> loadListener);
}
