/*
 * Identifies a feed item for deduplication through a string key built from its ids.
 */
package com.ss.android.ugc.browser.live.feed;

public class FeedItemKey {
    public final long mGroupId;
    public long mItemId;
    public int mAggrType;

    public boolean skipDedup() {
        return false;
    }

    /**
     * A positive item id wins: item 7 gives "i_7", while item 0 with group 42 gives "g_42".
     */
    public String getItemKey() {
        return this.mItemId > 0L ? "i_" + this.mItemId : "g_" + this.mGroupId;
    }

    public FeedItemKey(long groupId) {
        this.mGroupId = groupId;
    }

    public FeedItemKey(long groupId, long itemId, int aggeType) {
        this.mGroupId = groupId;
        this.mItemId = itemId;
        this.mAggrType = aggeType;
    }

}
