/*
 * A view contract that receives a list of NewsInfo items and a content string to display.
 */
package com.brivatia.cn.view;

import com.brivatia.cn.entity.NewsInfo;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IDetailView extends IBaseView {
    void showData(List<NewsInfo> data);
    void showNewsInfo(String content);
}
