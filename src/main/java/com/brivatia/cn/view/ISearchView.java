/*
 * A view contract that receives NewsInfo and InfoBean result lists through separate methods.
 */
package com.brivatia.cn.view;

import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.NewsInfo;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface ISearchView extends IBaseView {
    void showNews(List<NewsInfo> data);

    void showInfo(List<InfoBean> data);
}
