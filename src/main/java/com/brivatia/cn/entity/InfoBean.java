package com.brivatia.cn.entity;

import java.io.Serializable;

/**
 * An info row scraped from a listing page. content is the body text that the hot list fills in
 * later; the whole object is passed between screens.
 */
public class InfoBean implements Serializable {

    private String title;
    private String detailUrl;
    private String publishTime;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
