package com.qh.scrblibrary.entity;

/**
 * The bootstrap config: the base address of the account API.
 */
public class BaseUrlInfo {

    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }
}
