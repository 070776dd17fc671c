package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.MarketInfo;

import java.util.List;

/**
 * A single loader that returns MarketInfo entries for the given url.
 */
public interface IMarketModel {

    /**
     * 获取行情列表
     *
     * @param url          url
     * @param loadListener 回调
     */
    void loadData(String url, OnLoadListener<List<MarketInfo>> loadListener);
}
