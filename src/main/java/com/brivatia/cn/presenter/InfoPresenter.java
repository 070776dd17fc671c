package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.model.IInfoModel;
import com.brivatia.cn.model.InfoModel;
import com.brivatia.cn.view.IInfoView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class InfoPresenter<T extends IInfoView> extends BasePresenter {
    private IInfoModel iInfoModel = new InfoModel();

    /**
     * Sends the URL to the model as given and shows the list it returns. The load is skipped
     * when no view is attached or the model is null.
     */
    public void loadData(String url) {
        if (baseView.get() != null && iInfoModel != null) {
            iInfoModel.loadData(url, new OnLoadListener<List<InfoBean>>() {
                @Override
                public void onComplete(List<InfoBean> data) {
                    ((IInfoView) baseView.get()).showData(data);
                }

                @Override
                public void onError(String message) {
                    ((IInfoView) baseView.get()).showError(message);
                }
            });
        }
    }
}
