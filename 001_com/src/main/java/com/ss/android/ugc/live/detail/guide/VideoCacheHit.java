/*
 * Records how much of a video was found in a cache: a hit flag, cached and total sizes, and a key,
 * all filled by setters and zeroed by reset. The percentage is computed from the two sizes on each
 * call rather than read from a stored value.
 */
package com.ss.android.ugc.live.detail.guide;

public class VideoCacheHit {
    private boolean cacheHit;
    private long cacheSize;
    private long totalSize;
    private float hitPercent;
    private String hitKey;

    public long getCacheSize() {
        return this.cacheSize;
    }

    public String getHitKey() {
        return this.hitKey;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public boolean isCacheHit() {
        return this.cacheHit;
    }

    public float getHitPercent() {
        // The division is done on longs and then converted to float. Size 30 of 200 gives 3000 /
        // 200 = 15, so 15.0; size 1 of 3 gives 33.0 because the fraction is dropped. A zero size
        // on either side gives 0.0 and avoids dividing by zero.
        return (this.totalSize == 0 || this.cacheSize == 0) ? 0.0f : (float) ((this.cacheSize * 100) / this.totalSize);
    }

    public void reset() {
        this.cacheHit = false;
        this.cacheSize = 0L;
        this.totalSize = 0L;
        this.hitPercent = 0.0f;
        this.hitKey = "";
    }

    @Override
    public String toString() {
        return "VideoCacheHit{isCacheHit=" + this.cacheHit + ", cacheSize=" + this.cacheSize + ", totalSize=" + this.totalSize + ", hitPercent=" + getHitPercent() + ", hitKey='" + this.hitKey + "'}";
    }

    public void setCacheHit(boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setHitKey(String hitKey) {
        this.hitKey = hitKey;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
