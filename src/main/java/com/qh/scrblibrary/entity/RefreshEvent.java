package com.qh.scrblibrary.entity;

/**
 * Event telling subscribers the logged-in user changed; it carries one flag.
 */
public class RefreshEvent {

    private boolean isRefresh;

    public RefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
