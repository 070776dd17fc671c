/*
 * A view contract that receives only a content string to display.
 */
package com.brivatia.cn.view;

import com.qh.scrblibrary.base.IBaseView;

public interface IMarketDetailView extends IBaseView {
    void showNewsInfo(String content);
}
