/*
 * A view contract that receives a single list of NewsInfo items.
 */
package com.brivatia.cn.view;

import com.brivatia.cn.entity.NewsInfo;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface INewsView extends IBaseView {
    void showData(List<NewsInfo> data);
}
