/*
 * Kinds of feed refresh, each carrying a string returned by getType; PRE_FEED maps to cold_start,
 * while PULL, CLICK and TIMEOUT all share normal.
 */
package com.ss.android.ugc.core.feed.monitor;

public enum RefreshType {
    //预拉流刷新
    PRE_FEED("cold_start"),
    //滑动刷新
    PULL("normal"),
    //点击刷新
    CLICK("normal"),
    //定时刷新
    TIMEOUT("normal");

    private final String type;

    public String getType(){
        return type;
    }

    RefreshType(String type) {
        this.type = type;
    }
}
