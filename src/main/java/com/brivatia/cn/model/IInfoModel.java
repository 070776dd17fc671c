/*
 * Contract for loading the info list from a page URL through OnLoadListener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;

import java.util.List;

public interface IInfoModel {

    /**
     * 获取资讯列表
     */
    void loadData(String url, OnLoadListener<List<InfoBean>> loadListener);
}
