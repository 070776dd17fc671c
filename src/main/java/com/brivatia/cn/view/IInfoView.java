/*
 * A view contract that receives a single list of InfoBean items.
 */
package com.brivatia.cn.view;

import com.brivatia.cn.entity.InfoBean;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IInfoView extends IBaseView {
    void showData(List<InfoBean> data);
}
