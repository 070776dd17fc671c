package com.qh.scrblibrary.http.entity;

/**
 * The bootstrap server's answer: a code and the config.
 */
public class ResultUrl<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
