/*
 * Asks the splash model for a BaseUrlInfo and passes the outcome to the attached ISplashView. A
 * success goes to showResult and an error string goes to showError. When no view is attached, no
 * request is made.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.ISplashModel;
import com.brivatia.cn.model.SplashModel;
import com.brivatia.cn.view.ISplashView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.BaseUrlInfo;

public class SplashPresenter<T extends ISplashView> extends BasePresenter {

    /**
     * The field is private and never reassigned in this class, so load always finds it non-null.
     */
    private ISplashModel iSplashModel = new SplashModel();

    public void load() {
        if (baseView.get() != null) {
            if (iSplashModel != null) {
                iSplashModel.load(new OnLoadListener<BaseUrlInfo>() {
                    @Override
                    public void onComplete(BaseUrlInfo baseUrlInfo) {
                        ((ISplashView) baseView.get()).showResult(baseUrlInfo);
                    }

                    @Override
                    public void onError(String error) {
                        ((ISplashView) baseView.get()).showError(error);
                    }
                });
            }

        }
    }

}
