package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.IMarketDetailModel;
import com.brivatia.cn.model.MarketDetailModel;
import com.brivatia.cn.view.IMarketDetailView;
import com.qh.scrblibrary.base.BasePresenter;

/**
 * Loads the detail String for a URL and hands it to the view as received. Does nothing when no
 * view is attached or the model is null, and errors go to showError.
 */
public class MarketDetailPresenter<T extends IMarketDetailView> extends BasePresenter {
    private IMarketDetailModel iMarketDetailModel = new MarketDetailModel();

    public void showNewsInfo(String url) {
        if (baseView.get()!=null&&iMarketDetailModel!=null) {
            iMarketDetailModel.showNewsInfo(url, new OnLoadListener<String>() {
                @Override
                public void onComplete(String data) {
                    ((IMarketDetailView) baseView.get()).showNewsInfo(data);
                }

                @Override
                public void onError(String message) {
                    ((IMarketDetailView) baseView.get()).showError(message);
                }
            });
        }
    }
}
