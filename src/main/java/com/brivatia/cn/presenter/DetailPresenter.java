package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.model.DetailModel;
import com.brivatia.cn.model.IDetailModel;
import com.brivatia.cn.view.IDetailView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

/**
 * Both requests are skipped without a sound when no view is attached or the model is null, and
 * then neither callback runs.
 */
public class DetailPresenter<T extends IDetailView> extends BasePresenter {
    private IDetailModel iDetailModel = new DetailModel();

    /**
     * Passes the URL straight to the model and hands the String result to the view unchanged.
     */
    public void showNewsInfo(String url) {
        if (baseView.get() != null && iDetailModel != null) {
            iDetailModel.showNewsInfo(url, new OnLoadListener<String>() {
                @Override
                public void onComplete(String data) {
                    ((IDetailView) baseView.get()).showNewsInfo(data);
                }

                @Override
                public void onError(String message) {
                    ((IDetailView) baseView.get()).showError(message);
                }
            });
        }
    }

    public void loadData(String url) {
        if (baseView.get() != null && iDetailModel != null) {
            // The list goes to showData exactly as the model delivers it. Errors from this request
            // and from showNewsInfo both go to showError.
            iDetailModel.loadData(url, new OnLoadListener<List<NewsInfo>>() {
                @Override
                public void onComplete(List<NewsInfo> data) {
                    ((IDetailView) baseView.get()).showData(data);
                }

                @Override
                public void onError(String message) {
                    ((IDetailView) baseView.get()).showError(message);
                }
            });
        }
    }
}
