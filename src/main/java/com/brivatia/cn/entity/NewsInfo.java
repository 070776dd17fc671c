package com.brivatia.cn.entity;

import java.io.Serializable;

/**
 * A news row scraped from a listing page. detailInfo is the article's HTML, filled in later by
 * the screen that shows the row; the whole object is passed between screens.
 */
public class NewsInfo implements Serializable {

    private String title;
    private String detailUrl;
    private String publishTime;
    private String detailInfo;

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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }
}
