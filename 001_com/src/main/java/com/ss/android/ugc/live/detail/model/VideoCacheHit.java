/*
 * Records the result of one video cache lookup: whether it hit, how many bytes were cached out of
 * the total, and the key involved. It can render these for logging, and the hit percentage is
 * computed from the two sizes each time it is read.
 */
package com.ss.android.ugc.live.detail.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoCacheHit {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long cacheSize;
    private String hitKey;
    private float hitPercent;
    private boolean isCacheHit;
    private long totalSize;

    /**
     * Returns every field to its empty state so one instance can be reused for the next lookup;
     * the key becomes an empty string, not null.
     */
    public void reset() {
        this.isCacheHit = false;
        this.cacheSize = 0;
        this.totalSize = 0;
        this.hitPercent = 0.0f;
        this.hitKey = "";
    }

    public boolean isCacheHit() {
        return this.isCacheHit;
    }

    public void setCacheHit(boolean cacheHit) {
        this.isCacheHit = cacheHit;
    }

    public long getCacheSize() {
        return this.cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public float getHitPercent() {
        // Integer division runs before the cast, so the fraction is dropped: 150 cached of 400
        // total gives 15000 / 400 = 37, returned as 37.0. A zero on either size returns 0 and
        // avoids dividing by zero.
        return (this.totalSize == 0 || this.cacheSize == 0) ? 0.0f : (float) ((this.cacheSize * 100) / this.totalSize);
    }

    public String getHitKey() {
        return this.hitKey;
    }

    public void setHitKey(String hitKey) {
        this.hitKey = hitKey;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11019, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11019, new Class[0], String.class);
        }
        // The percentage shown comes from getHitPercent, so it reflects the current sizes.
        return "VideoCacheHit{isCacheHit=" + this.isCacheHit + ", cacheSize=" + this.cacheSize + ", totalSize=" + this.totalSize + ", hitPercent=" + getHitPercent() + ", hitKey='" + this.hitKey + '\'' + '}';
    }
}
