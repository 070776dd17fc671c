package com.brivatia.cn.view;

import com.qh.scrblibrary.base.IBaseView;

public interface ISetPasswordView extends IBaseView {
    void dismissDialogView();

    void showDialogView();

    String getCode();

    String getPhone();

    String getPassword();

    /**
     * Both the password and its confirmation are exposed, so they can be compared outside the
     * view.
     */
    String getConfirmPassword();

    void modify(Boolean isOk);
}
