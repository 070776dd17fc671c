/*
 * Contract for loading a BaseUrlInfo that takes no input and reports through OnLoadListener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.BaseUrlInfo;

public interface ISplashModel {
    void load(OnLoadListener<BaseUrlInfo> loadListener);
}
