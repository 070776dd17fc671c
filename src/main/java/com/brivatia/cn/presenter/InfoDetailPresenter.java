/*
 * Drives an info detail screen with two independent requests on one InfoDetailModel. showNewsInfo
 * passes the String result for a URL to the view's showNewsInfo, and loadData passes an InfoBean
 * list to showData. Neither call waits for the other, and each skips its request when no view is
 * attached.
 */
package com.brivatia.cn.presenter;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.model.IInfoDetailModel;
import com.brivatia.cn.model.InfoDetailModel;
import com.brivatia.cn.view.IInfoDetailView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class InfoDetailPresenter<T extends IInfoDetailView> extends BasePresenter {
    private IInfoDetailModel iInfoDetailModel = new InfoDetailModel();

    /**
     * The String result for this URL reaches the view unchanged. Errors from both requests end up
     * in showError.
     */
    public void showNewsInfo(String url) {
        if (baseView.get() != null && iInfoDetailModel != null) {
            iInfoDetailModel.showNewsInfo(url, new OnLoadListener<String>() {
                @Override
                public void onComplete(String data) {
                    ((IInfoDetailView) baseView.get()).showNewsInfo(data);
                }

                @Override
                public void onError(String message) {
                    ((IInfoDetailView) baseView.get()).showError(message);
                }
            });
        }
    }


    /**
     * Typed on InfoBean rather than NewsInfo. The list returned for the URL goes straight to
     * showData, with no filtering or sorting in this method.
     */
    public void loadData(String url) {
        if (baseView.get() != null && iInfoDetailModel != null) {
            iInfoDetailModel.loadData(url, new OnLoadListener<List<InfoBean>>() {
                @Override
                public void onComplete(List<InfoBean> data) {
                    ((IInfoDetailView) baseView.get()).showData(data);
                }

                @Override
                public void onError(String message) {
                    ((IInfoDetailView) baseView.get()).showError(message);
                }
            });
        }
    }
}
