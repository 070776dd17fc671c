package com.qh.scrblibrary.http;

import com.qh.scrblibrary.http.entity.Result;
import com.qh.scrblibrary.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes a Result: success hands its data to getData, a failed result or a network error goes to
 * error with a message.
 */
public abstract class BaseObserver<T> implements Observer<Result<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Result<T> result) {
        if (result.isSuccess()) {
            getData(result.getData());
        } else {
            error(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        error(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void getData(T data);

    /**
     * Only logs; subclasses that report the failure call this first.
     */
    public void error(String msg) {
        LogUtils.d(BaseObserver.class, "error: " + msg);
    }
}
