/*
 * Runs a login screen's server calls through one LoginModel. login sends the view's own map inside
 * a progress dialog, loadUser fetches a user by numeric id, and getCode builds a code request from
 * the phone number and two constants. Each result goes to its own view method, and every error
 * goes to showError.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.ILoginModel;
import com.brivatia.cn.model.LoginModel;
import com.brivatia.cn.view.ILoginView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.ApiConstants;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter<T extends ILoginView> extends BasePresenter {
    private ILoginModel iLoginModel = new LoginModel();

    /**
     * The dialog opens before the request, and both callbacks close it before showing the result
     * or the error, so it closes whichever way the call ends. The request map comes entirely from
     * the view's getMap.
     */
    public void login() {
        if (baseView.get() != null && iLoginModel != null) {
            ((ILoginView) baseView.get()).showDialogView();
            iLoginModel.load(((ILoginView) baseView.get()).getMap(), new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo data) {
                    ((ILoginView) baseView.get()).dismissDialogView();
                    ((ILoginView) baseView.get()).showResult(data);
                }

                @Override
                public void onError(String message) {
                    ((ILoginView) baseView.get()).dismissDialogView();
                    ((ILoginView) baseView.get()).showError(message);
                }
            });
        }
    }

    /**
     * No dialog is shown here. The UserInfo goes to resultData rather than showResult, which keeps
     * it apart from the login result.
     */
    public void loadUser(long id) {
        if (baseView.get() != null && iLoginModel != null) {
            iLoginModel.loadUser(id, new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo data) {
                    ((ILoginView) baseView.get()).resultData(data);
                }

                @Override
                public void onError(String message) {
                    ((ILoginView) baseView.get()).showError(message);
                }
            });
        }
    }

    public void getCode() {
        if (baseView.get() != null && iLoginModel != null) {
            // A fresh map is built on each call, so no key from an earlier request carries over.
            // Only phone comes from the view; type and project are fixed ApiConstants values.
            Map<String,Object> map = new HashMap<>();
            map.put("phone",((ILoginView) baseView.get()).phone());
            map.put("type",ApiConstants.CODE_TYPE_LOGIN);
            map.put("project",ApiConstants.PROJECT_CODE);
            iLoginModel.getCode(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    ((ILoginView) baseView.get()).resultSendCode(data);
                }

                @Override
                public void onError(String message) {
                    ((ILoginView) baseView.get()).showError(message);
                }
            });
        }
    }
}
