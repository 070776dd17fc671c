/*
 * Drives a registration flow over one RegisterModel. sendVerify fetches a verification image,
 * getCode requests a code with the phone and the entered verification text, and register submits
 * the signup fields. login and loadUser follow up with a sign-in and a user fetch. register opens
 * a progress dialog and closes it only on its error path; the two login callbacks also close one.
 * Every method skips its request when no view is attached.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.IRegisterModel;
import com.brivatia.cn.model.RegisterModel;
import com.brivatia.cn.view.IRegisterView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.ApiConstants;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter<T extends IRegisterView> extends BasePresenter {
    private IRegisterModel iRegisterModel = new RegisterModel();

    /**
     * Besides phone, type and project, the map carries the view's getVerify value under code, so
     * the server gets the verification text together with the phone number.
     */
    public void getCode() {
        if (baseView.get() != null && iRegisterModel != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", ((IRegisterView) baseView.get()).getPhone());
            map.put("type", ApiConstants.CODE_TYPE_REGISTER);
            map.put("project", ApiConstants.PROJECT);
            map.put("code", ((IRegisterView) baseView.get()).getVerify());
            iRegisterModel.getCode(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    ((IRegisterView) baseView.get()).resultSendCode(data);
                }

                @Override
                public void onError(String message) {
                    ((IRegisterView) baseView.get()).showError(message);
                }
            });
        }
    }
    /**
     * The dialog goes up before the map is built. One new map holds six fields: phone, password,
     * confirmPassword, code from getCode, and the register type and project constants. On success
     * only register(data) is called, and the dialog is not dismissed here.
     */
    public void register() {
        if(baseView.get()!=null&&iRegisterModel!=null){
            ((IRegisterView) baseView.get()).showDialogView();
            Map<String,Object> map = new HashMap<>();
            map.put("phone",((IRegisterView) baseView.get()).getPhone());
            map.put("password",((IRegisterView) baseView.get()).getPassword());
            map.put("confirmPassword",((IRegisterView) baseView.get()).getPassword());
            map.put("code",((IRegisterView) baseView.get()).getCode());
            map.put("type",ApiConstants.CODE_TYPE_REGISTER);
            map.put("project",ApiConstants.PROJECT);
            iRegisterModel.register(map, new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo data) {
                    ((IRegisterView) baseView.get()).register(data);
                }

                @Override
                public void onError(String message) {
                    ((IRegisterView) baseView.get()).dismissDialogView();
                    ((IRegisterView) baseView.get()).showError(message);
                }
            });
        }
    }
    /**
     * The request map comes whole from the view's getMap. Both callbacks dismiss the dialog first,
     * which also closes one left open by a successful register if the view calls login next.
     */
    public void login(){
        if (baseView.get()!=null&&iRegisterModel!=null){
            iRegisterModel.login(((IRegisterView) baseView.get()).getMap(), new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo data) {
                    ((IRegisterView) baseView.get()).dismissDialogView();
                    ((IRegisterView) baseView.get()).loginResult(data);
                }

                @Override
                public void onError(String message) {
                    ((IRegisterView) baseView.get()).dismissDialogView();
                    ((IRegisterView) baseView.get()).showError(message);
                }
            });
        }
    }

    /**
     * Same user lookup as on the login screen: the UserInfo for the id goes to resultData, and no
     * dialog is involved.
     */
    public void loadUser(long id) {
        if(baseView.get()!=null&&iRegisterModel!=null){
            iRegisterModel.loadUser(id, new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo data) {
                    ((IRegisterView) baseView.get()).resultData(data);
                }

                @Override
                public void onError(String message) {
                    ((IRegisterView) baseView.get()).showError(message);
                }
            });
        }
    }
    /**
     * The verification image arrives as a String and is passed to resultVerify unchanged.
     */
    public void sendVerify(){
        if(baseView.get()!=null&&iRegisterModel!=null){
            iRegisterModel.getVerImage(new OnLoadListener<String>() {
                @Override
                public void onComplete(String data) {
                    ((IRegisterView) baseView.get()).resultVerify(data);
                }

                @Override
                public void onError(String message) {
                    ((IRegisterView) baseView.get()).showError(message);
                }
            });
        }
    }
}
