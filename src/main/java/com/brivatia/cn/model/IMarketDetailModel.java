package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;

/**
 * A detail loader only. The result arrives through the listener as one string.
 */
public interface IMarketDetailModel {

    /**
     *  获取行情详情内容
     * @param url          url
     * @param loadListener 回调
     */
    void showNewsInfo(String url, OnLoadListener<String> loadListener);

}
