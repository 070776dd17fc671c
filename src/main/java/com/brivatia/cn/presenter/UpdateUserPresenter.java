/*
 * Runs three independent requests for the user-editing screen, all through one UpdateModel: saving
 * the view's RequestUserInfo, loading a user by the view's userId, and uploading the file at the
 * view's getImagePath. Each method reads its input from the attached view at the moment it is
 * called and makes no request when no view is attached. The model's asynchronous success value
 * goes to a view method specific to that request. Every error string goes to the shared showError.
 * No call depends on another having run first.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.IUpdateModel;
import com.brivatia.cn.model.UpdateModel;
import com.brivatia.cn.view.IUpdateUserView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

public class UpdateUserPresenter<T extends IUpdateUserView> extends BasePresenter {

    private IUpdateModel iUpdateModel = new UpdateModel();

    /**
     * The request object is read from the view when this runs, so the view must have filled it in
     * beforehand. The Boolean passed to isUpOk comes straight from the model and is not checked
     * again here.
     */
    public void updateInfo() {
        if (baseView.get() != null) {
            if (iUpdateModel != null) {
                iUpdateModel.updateInfo(((IUpdateUserView) baseView.get()).getRequest(), new OnLoadListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean isUp) {
                        ((IUpdateUserView) baseView.get()).isUpOk(isUp);
                    }

                    @Override
                    public void onError(String error) {
                        ((IUpdateUserView) baseView.get()).showError(error);
                    }
                });
            }
        }
    }

    /**
     * The user id is taken from the view at call time, and the UserInfo the model loads is handed
     * to showUserInfo unchanged.
     */
    public void loadUserInfo() {
        if (baseView.get() != null) {
            if (iUpdateModel != null) {
                iUpdateModel.loadUserInfo(((IUpdateUserView) baseView.get()).userId(), new OnLoadListener<UserInfo>() {
                    @Override
                    public void onComplete(UserInfo userInfo) {
                        ((IUpdateUserView) baseView.get()).showUserInfo(userInfo);
                    }

                    @Override
                    public void onError(String error) {
                        ((IUpdateUserView) baseView.get()).showError(error);
                    }
                });
            }
        }
    }

    public void uploadImage() {
        if (baseView.get() != null) {
            if (iUpdateModel != null) {
                // The path from getImagePath is what gets uploaded. The returned URL string goes to
                // resultImageUrl.
                iUpdateModel.uploadImage(((IUpdateUserView) baseView.get()).getImagePath(), new OnLoadListener<String>() {
                    @Override
                    public void onComplete(String imgUrl) {
                        ((IUpdateUserView) baseView.get()).resultImageUrl(imgUrl);
                    }

                    @Override
                    public void onError(String error) {
                        ((IUpdateUserView) baseView.get()).showError(error);
                    }
                });
            }
        }
    }
}
