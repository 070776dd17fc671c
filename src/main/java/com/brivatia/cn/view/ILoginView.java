/*
 * A view contract that supplies a request map and a phone number, shows or hides a dialog, and
 * receives UserInfo results and the send-code outcome.
 */
package com.brivatia.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface ILoginView extends IBaseView {
    Map<String,Object> getMap();
    void showResult(UserInfo loginData);
    void showDialogView();
    void dismissDialogView();
    String phone();

    void resultData(UserInfo userInfo);
    void resultSendCode(boolean isSuccess);
}
