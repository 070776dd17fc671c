/*
 * Sends a password reset from a set-password screen. resetPost reads phone, new password,
 * confirmation and code from the view, adds the project constant, and reports the Boolean outcome
 * through modify or the message through showError.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.ISetPasswordModel;
import com.brivatia.cn.model.SetPasswordModel;
import com.brivatia.cn.view.ISetPasswordView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.http.ApiConstants;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordPresenter<T extends ISetPasswordView> extends BasePresenter {
    private ISetPasswordModel iSetPasswordModel = new SetPasswordModel();

    /**
     * The dialog opens before the fields are read, and both callbacks close it before the outcome
     * is shown. confirmPassword comes from its own getter, separate from getPassword. The map
     * holds exactly the five keys built here, with no type key.
     */
    public void resetPost() {
        if (baseView.get() != null && iSetPasswordModel != null) {
            ((ISetPasswordView) baseView.get()).showDialogView();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", ((ISetPasswordView) baseView.get()).getPhone());
            map.put("newPassword", ((ISetPasswordView) baseView.get()).getPassword());
            map.put("confirmPassword", ((ISetPasswordView) baseView.get()).getConfirmPassword());
            map.put("code", ((ISetPasswordView) baseView.get()).getCode());
            map.put("project", ApiConstants.PROJECT);
            iSetPasswordModel.resetPost(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    ((ISetPasswordView) baseView.get()).dismissDialogView();
                    ((ISetPasswordView) baseView.get()).modify(data);
                }

                @Override
                public void onError(String message) {
                    ((ISetPasswordView) baseView.get()).dismissDialogView();
                    ((ISetPasswordView) baseView.get()).showError(message);
                }
            });
        }
    }
}
