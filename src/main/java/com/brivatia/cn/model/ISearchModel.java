/*
 * Contract for the info and news lists, using the same method shapes as IHomeModel without the
 * market list.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.NewsInfo;

import java.util.List;

public interface ISearchModel {

    /**
     * 获取资讯列表
     */
    void loadInfo(String url, OnLoadListener<List<InfoBean>> loadListener);

    /**
     * 获取新闻列表
     */
    void loadNews(String url, OnLoadListener<List<NewsInfo>> loadListener);
}
