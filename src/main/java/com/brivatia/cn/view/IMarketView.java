/*
 * A view contract that receives a single list of MarketInfo items.
 */
package com.brivatia.cn.view;

import com.brivatia.cn.entity.MarketInfo;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IMarketView extends IBaseView {
    void showData(List<MarketInfo> data);
}
