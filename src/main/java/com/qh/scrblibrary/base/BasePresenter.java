package com.qh.scrblibrary.base;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly: attached when the screen is created, cleared when it is destroyed.
 */
public class BasePresenter<V extends IBaseView> {

    protected WeakReference<V> baseView;

    public void attachView(V view) {
        baseView = new WeakReference<>(view);
    }

    /**
     * Clears the reference instead of dropping it, so the presenters' baseView.get() checks still
     * work and simply find no view.
     */
    public void detachView() {
        baseView.clear();
    }
}
