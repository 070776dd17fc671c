/*
 * LitePal-mapped row for a collected info item, keeping its title, detail URL and time; it extends
 * LitePalSupport, so saving and deleting come from that base class.
 */
package com.brivatia.cn.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A collected info item, stored as a row; time is the item's publish time.
 */
public class CollectInfo extends LitePalSupport {

    /**
     * Read-only here; LitePal fills it when the row is saved.
     */
    private long id;
    private String title;
    private String detailUrl;
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
