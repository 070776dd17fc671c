/*
 * Contract for loading one article's content and a list of news items from URLs. Both methods
 * report through OnLoadListener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.NewsInfo;

import java.util.List;

public interface IDetailModel {

    /**
     *  获取新闻详情内容
     * @param url          url
     * @param loadListener 回调
     */
    void showNewsInfo(String url, OnLoadListener<String> loadListener);
    /**
     * Gives a list of NewsInfo for a list page URL.
     */
    void loadData(String url, OnLoadListener<List<NewsInfo>> loadListener);
}
