/*
 * Holds one page's metadata from a wallet JSON response; fastjson binds the snake_case keys
 * max_time, min_time, has_more, now and total to the fields through @JSONField.
 */
package com.ss.android.ugc.live.wallet.model2;

import com.alibaba.fastjson.annotation.JSONField;

public class WalletPageInfo {
    @JSONField(name = "max_time")
    private long maxTime;

    @JSONField(name = "min_time")
    private long minTime;

    /**
     * A key missing from the JSON leaves the Java default, so without has_more this field stays
     * false and isHasMore() returns false; the numeric fields likewise stay 0.
     */
    @JSONField(name = "has_more")
    private boolean hasMore;

    @JSONField(name = "now")
    private long now;

    @JSONField(name = "total")
    private int total;

    public long getMaxTime() {
        return maxTime;
    }

    public long getMinTime() {
        return minTime;
    }

    public long getNow() {
        return now;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * The setters let the object be filled by hand as well as by fastjson, and none of them checks
     * its value, so a negative time or total is stored as given.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
