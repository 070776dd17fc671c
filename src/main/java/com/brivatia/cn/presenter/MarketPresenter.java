package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.MarketInfo;
import com.brivatia.cn.model.IMarketModel;
import com.brivatia.cn.model.MarketModel;
import com.brivatia.cn.view.IMarketView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class MarketPresenter<T extends IMarketView> extends BasePresenter {

    private IMarketModel marketModel = new MarketModel();

    /**
     * The URL goes to the model unchanged and the resulting MarketInfo list to showData. The
     * whole load is skipped when no view is attached or the model is null.
     */
    public void loadData(String url) {
        if (baseView.get() != null && marketModel != null) {
            marketModel.loadData(url, new OnLoadListener<List<MarketInfo>>() {
                @Override
                public void onComplete(List<MarketInfo> data) {
                    ((IMarketView) baseView.get()).showData(data);
                }

                @Override
                public void onError(String message) {
                    ((IMarketView) baseView.get()).showError(message);
                }
            });
        }
    }
}
