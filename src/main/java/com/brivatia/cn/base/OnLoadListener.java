/*
 * Callback pair: onComplete receives a result of type T, and onError receives a message.
 */
package com.brivatia.cn.base;

public interface OnLoadListener<T> {
    void onComplete(T data);

    void onError(String msg);
}
