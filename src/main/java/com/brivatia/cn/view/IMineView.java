/*
 * A view contract that supplies a long user value and receives the resulting UserInfo.
 */
package com.brivatia.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;

public interface IMineView extends IBaseView {
    long getUser();

    void showResult(UserInfo userInfo);
}
