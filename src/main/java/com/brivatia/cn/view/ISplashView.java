/*
 * A view contract that receives the BaseUrlInfo that SplashPresenter loads.
 */
package com.brivatia.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.BaseUrlInfo;

public interface ISplashView extends IBaseView {
    void showResult(BaseUrlInfo baseUrlInfo);
}
