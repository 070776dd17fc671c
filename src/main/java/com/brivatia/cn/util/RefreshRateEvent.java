/*
 * Wraps a single refresh flag that is set when the object is created and can be overwritten with
 * setRefresh.
 */
package com.brivatia.cn.util;

public class RefreshRateEvent {

    private boolean isRefresh;

    public RefreshRateEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
