/*
 * A mutable holder for a single refresh flag, set by the constructor and changeable through
 * setRefresh.
 */
package com.brivatia.cn.util;

public class RefreshCollectEvent {

    private boolean isRefresh;

    public RefreshCollectEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
