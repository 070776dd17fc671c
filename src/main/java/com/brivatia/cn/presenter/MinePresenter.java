/*
 * Loads a user for a profile screen. The view supplies the argument through getUser, the model
 * fetches a UserInfo for it, and the result goes to showResult or the message to showError.
 * Nothing is requested when no view is attached.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.IMineModel;
import com.brivatia.cn.model.MineModel;
import com.brivatia.cn.view.IMineView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

public class MinePresenter<T extends IMineView> extends BasePresenter {
    private IMineModel iMineModel = new MineModel();

    public void loadUser() {
        if(baseView.get()!=null&&iMineModel!=null){
            iMineModel.loadUser(((IMineView) baseView.get()).getUser(), new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo data) {
                    ((IMineView) baseView.get()).showResult(data);
                }

                @Override
                public void onError(String message) {
                    ((IMineView) baseView.get()).showError(message);
                }
            });
        }
    }
}
