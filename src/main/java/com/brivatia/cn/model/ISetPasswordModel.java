/*
 * Contract for resetting a password from a parameter map, with the Boolean outcome reported
 * through OnLoadListener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;

import java.util.Map;

public interface ISetPasswordModel {
    void resetPost(Map<String, Object> params, OnLoadListener<Boolean> loadListener);
}
