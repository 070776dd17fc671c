/*
 * A view contract that supplies phone, code, password and password confirmation, shows or hides a
 * dialog, and receives a Boolean outcome through modify.
 */
package com.brivatia.cn.view;

import com.qh.scrblibrary.base.IBaseView;

public interface ISetPasswordView extends IBaseView {
    void dismissDialogView();

    void showDialogView();

    String getCode();

    String getPhone();

    String getPassword();

    String getConfirmPassword();

    void modify(Boolean isOk);
}
