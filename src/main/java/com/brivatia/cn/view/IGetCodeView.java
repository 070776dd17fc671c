/*
 * A view contract that supplies a phone number and verify input, and receives the verify image and
 * the send-code result.
 */
package com.brivatia.cn.view;

import com.qh.scrblibrary.base.IBaseView;

public interface IGetCodeView extends IBaseView {
    String phone();

    void resultVerify(String verifyImage);

    void resultSendCode(boolean isSuccess);

    String getVerify();
}
