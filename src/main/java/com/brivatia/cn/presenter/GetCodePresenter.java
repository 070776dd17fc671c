/*
 * Bridges a code-request screen to GetCodeModel. getCode forwards a map the caller has built and
 * reports the Boolean outcome through resultSendCode, while sendVerify fetches a verification
 * image string and passes it to resultVerify. Both methods do nothing unless a view is attached,
 * and both send failures to the same showError method.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.GetCodeModel;
import com.brivatia.cn.model.IGetCodeModel;
import com.brivatia.cn.view.IGetCodeView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.Map;

public class GetCodePresenter<T extends IGetCodeView> extends BasePresenter {
    /**
     * Created with the presenter and never reassigned in this class, so for this instance the null
     * half of each guard is always false.
     */
    private IGetCodeModel iGetCodeModel = new GetCodeModel();

    /**
     * The caller builds the params map, and it goes to getCode untouched. Every key the server
     * needs must already be in it.
     */
    public void getCode(Map<String, Object> params) {
        if (baseView.get() != null && iGetCodeModel != null) {
            iGetCodeModel.getCode(params, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    ((IGetCodeView) baseView.get()).resultSendCode(data);
                }

                @Override
                public void onError(String message) {
                    ((IGetCodeView) baseView.get()).showError(message);
                }
            });
        }
    }

    /**
     * Takes no input. The String the model yields reaches resultVerify as is, so turning it into
     * an image is up to the view.
     */
    public void sendVerify() {
        if (baseView.get() != null && iGetCodeModel != null) {
            iGetCodeModel.getVerImage(new OnLoadListener<String>() {
                @Override
                public void onComplete(String data) {
                    ((IGetCodeView) baseView.get()).resultVerify(data);
                }

                @Override
                public void onError(String message) {
                    ((IGetCodeView) baseView.get()).showError(message);
                }
            });
        }
    }
}
