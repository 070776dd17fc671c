/*
 * Contract for loading a list of NewsInfo from a page URL through OnLoadListener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.NewsInfo;

import java.util.List;

public interface INewsModel {

    void loadData(String url, OnLoadListener<List<NewsInfo>> loadListener);
}
