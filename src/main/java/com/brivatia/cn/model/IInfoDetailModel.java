/*
 * Contract with the same two-method shape as IDetailModel, but for info pages.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;

import java.util.List;

public interface IInfoDetailModel {

    /**
     *  获取资讯详情内容
     * @param url          url
     * @param loadListener 回调
     */
    void showNewsInfo(String url, OnLoadListener<String> loadListener);
    /**
     * Unlike IDetailModel, this delivers InfoBean items.
     */
    void loadData(String url, OnLoadListener<List<InfoBean>> loadListener);
}
