package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.model.INewsModel;
import com.brivatia.cn.model.NewsModel;
import com.brivatia.cn.view.INewsView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class NewsPresenter<T extends INewsView> extends BasePresenter {

    private INewsModel iNewsModel = new NewsModel();

    /**
     * Passes the URL through unchanged and shows the returned NewsInfo list. Nothing is
     * requested when no view is attached or the model is null.
     */
    public void loadData(String url){
        if (baseView.get()!=null&&iNewsModel!=null){
            iNewsModel.loadData(url, new OnLoadListener<List<NewsInfo>>() {
                @Override
                public void onComplete(List<NewsInfo> data) {
                    ((INewsView) baseView.get()).showData(data);
                }

                @Override
                public void onError(String message) {
                    ((INewsView) baseView.get()).showError(message);
                }
            });
        }
    }
}
