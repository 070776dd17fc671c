/*
 * Feeds a home screen from three separate list requests on one HomeModel: market entries go to
 * showMarket, info items to showInfo and news items to showNews. Each call first checks that a
 * view is attached and otherwise does nothing. A failure in any of them lands in the shared
 * showError, so the callback alone does not tell the view which request failed.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MarketInfo;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.model.HomeModel;
import com.brivatia.cn.model.IHomeModel;
import com.brivatia.cn.view.IHomeView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class HomePresenter<T extends IHomeView> extends BasePresenter {
    /**
     * One model instance serves all three loads. Each call creates its own anonymous listener, so
     * overlapping requests share no callback state here.
     */
    private IHomeModel iHomeModel = new HomeModel();

    /**
     * Market, info and news loads each pass the URL to their own model call and their own view
     * method. None of them waits for another.
     */
    public void loadMarket(String url) {
        if (baseView.get() != null && iHomeModel != null) {
            iHomeModel.loadMarket(url, new OnLoadListener<List<MarketInfo>>() {
                @Override
                public void onComplete(List<MarketInfo> data) {
                    ((IHomeView) baseView.get()).showMarket(data);
                }

                @Override
                public void onError(String message) {
                    ((IHomeView) baseView.get()).showError(message);
                }
            });
        }
    }

    /**
     * Same guard and flow as loadMarket, with the InfoBean list passed to showInfo untouched.
     */
    public void loadInfo(String url) {
        if (baseView.get() != null && iHomeModel != null) {
            iHomeModel.loadInfo(url, new OnLoadListener<List<InfoBean>>() {
                @Override
                public void onComplete(List<InfoBean> data) {
                    ((IHomeView) baseView.get()).showInfo(data);
                }

                @Override
                public void onError(String message) {
                    ((IHomeView) baseView.get()).showError(message);
                }
            });
        }
    }

    /**
     * Completes the three loads: the NewsInfo list reaches showNews exactly as the model delivers
     * it.
     */
    public void loadNews(String url) {
        if (baseView.get() != null && iHomeModel != null) {
            iHomeModel.loadNews(url, new OnLoadListener<List<NewsInfo>>() {
                @Override
                public void onComplete(List<NewsInfo> data) {
                    ((IHomeView) baseView.get()).showNews(data);
                }

                @Override
                public void onError(String message) {
                    ((IHomeView) baseView.get()).showError(message);
                }
            });
        }
    }
}
