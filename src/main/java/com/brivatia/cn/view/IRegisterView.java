/*
 * A view contract that supplies the form values (phone, verify, code, password and a request map).
 * It receives the verify image, the send-code outcome, and the registration and login results, and
 * is told when to show or hide a dialog.
 */
package com.brivatia.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface IRegisterView extends IBaseView {
    Map<String,Object> getMap();
    void showDialogView();
    void dismissDialogView();
    String getPhone();
    String getVerify();
    String getCode();
    String getPassword();
    void resultData(UserInfo userInfo);
    void resultSendCode(boolean isSuccess);
    void resultVerify(String verify);

    void register(UserInfo userInfo);

    void loginResult(UserInfo userInfo);
}
