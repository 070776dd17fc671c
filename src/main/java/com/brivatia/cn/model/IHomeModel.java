/*
 * Contract for the market, info and news lists. Each method takes a page URL and delivers its list
 * asynchronously through OnLoadListener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MarketInfo;
import com.brivatia.cn.entity.NewsInfo;

import java.util.List;

public interface IHomeModel {

    /**
     * 获取行情列表
     *
     * @param url          url
     * @param loadListener 回调
     */
    void loadMarket(String url, OnLoadListener<List<MarketInfo>> loadListener);

    /**
     * 获取资讯列表
     */
    void loadInfo(String url, OnLoadListener<List<InfoBean>> loadListener);

    /**
     * 获取新闻列表
     */
    void loadNews(String url, OnLoadListener<List<NewsInfo>> loadListener);
}
