package com.qh.scrblibrary.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result on the main thread.
 */
public class RxSchedulers {

    /**
     * Returned raw because callers name either the Result type or its data type as T; both keep
     * the stream's own Result type.
     */
    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer compose() {
        ObservableTransformer<T, T> transformer = upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return transformer;
    }
}
