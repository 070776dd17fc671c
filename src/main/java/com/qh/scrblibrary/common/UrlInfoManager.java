package com.qh.scrblibrary.common;

import android.text.TextUtils;

import com.qh.scrblibrary.http.ApiConstants;

/**
 * Holds the API base address given by the bootstrap config, with ApiConstants.API_HOST as fallback.
 */
public class UrlInfoManager {

    private static UrlInfoManager instance;

    private String baseUrl;

    public static UrlInfoManager getInstance() {
        if (instance == null) {
            instance = new UrlInfoManager();
        }
        return instance;
    }

    public String getBaseUrl() {
        return TextUtils.isEmpty(baseUrl) ? ApiConstants.API_HOST : baseUrl;
    }

    /**
     * Set by the start screen from the bootstrap config.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
