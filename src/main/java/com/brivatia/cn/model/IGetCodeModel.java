/*
 * Contract for requesting a code and a verification image. Both methods report through
 * OnLoadListener.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;

import java.util.Map;

public interface IGetCodeModel {

    void getCode(Map<String,Object> map, OnLoadListener<Boolean> loadListener);
    void getVerImage(OnLoadListener<String> loadListener);

}
