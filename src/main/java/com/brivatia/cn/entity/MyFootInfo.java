package com.brivatia.cn.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A footprint (browsing history) row. type is "新闻" or "资讯" and decides which detail screen
 * opens.
 */
public class MyFootInfo extends LitePalSupport {

    private long id;
    private String title;
    private String detailUrl;
    private String type;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
