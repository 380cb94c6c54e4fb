/*
 * Immutable holder for a single gift id set at construction.
 */
package com.ss.android.ugc.browser.live.jsbridge.model;

public class GiftInfo {
    private long giftId;

    public long getGiftId() {
        return giftId;
    }

    public GiftInfo(long giftId) {
        this.giftId = giftId;
    }
}
