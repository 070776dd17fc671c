/*
 * Has the same shape as IDetailView but uses InfoBean items: a list plus a content string.
 */
package com.brivatia.cn.view;

import com.brivatia.cn.entity.InfoBean;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IInfoDetailView extends IBaseView {
    void showData(List<InfoBean> data);
    void showNewsInfo(String content);
}
