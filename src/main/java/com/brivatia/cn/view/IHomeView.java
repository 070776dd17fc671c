/*
 * A view contract for a screen that receives three separate lists, of NewsInfo, MarketInfo and
 * InfoBean items, each through its own method.
 */
package com.brivatia.cn.view;

import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MarketInfo;
import com.brivatia.cn.entity.NewsInfo;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IHomeView extends IBaseView {

    void showNews(List<NewsInfo> data);

    void showMarket(List<MarketInfo> data);

    void showInfo(List<InfoBean> data);
}
