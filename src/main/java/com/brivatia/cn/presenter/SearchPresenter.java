/*
 * Serves a search screen with two independent list requests on one SearchModel. loadInfo turns a
 * URL into InfoBean items for showInfo, and loadNews turns one into NewsInfo items for showNews.
 * Each skips its request when no view is attached, and both report failure through the single
 * showError.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.model.ISearchModel;
import com.brivatia.cn.model.SearchModel;
import com.brivatia.cn.view.ISearchView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class SearchPresenter<T extends ISearchView> extends BasePresenter {
    /**
     * Shared by both loads. Each request gets its own listener, so results can arrive in either
     * order.
     */
    private ISearchModel iSearchModel = new SearchModel();

    public void loadInfo(String url) {
        if (baseView.get() != null && iSearchModel != null) {
            iSearchModel.loadInfo(url, new OnLoadListener<List<InfoBean>>() {
                @Override
                public void onComplete(List<InfoBean> data) {
                    ((ISearchView) baseView.get()).showInfo(data);
                }

                @Override
                public void onError(String message) {
                    ((ISearchView) baseView.get()).showError(message);
                }
            });
        }
    }


    /**
     * Mirrors loadInfo. The caller builds the whole URL, and nothing here adds query text or
     * paging.
     */
    public void loadNews(String url) {
        if (baseView.get()!=null&&iSearchModel!=null){
            iSearchModel.loadNews(url, new OnLoadListener<List<NewsInfo>>() {
                @Override
                public void onComplete(List<NewsInfo> data) {
                    ((ISearchView) baseView.get()).showNews(data);
                }

                @Override
                public void onError(String message) {
                    ((ISearchView) baseView.get()).showError(message);
                }
            });
        }
    }
}
