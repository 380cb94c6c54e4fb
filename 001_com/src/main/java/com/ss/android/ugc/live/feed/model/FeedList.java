/*
 * Holds one page of feed data: the FeedItem list and an Extra object, exposed through plain
 * getters and setters with no null checks.
 */
package com.ss.android.ugc.live.feed.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.live.core.model.live.Extra;

import java.util.List;

public class FeedList {
    public static ChangeQuickRedirect changeQuickRedirect;
    List<FeedItem> mFeedItems;
    Extra mExtra;

    public FeedList() {
    }

    public Extra getExtra() {
        return this.mExtra;
    }

    public void setExtra(Extra extra) {
        this.mExtra = extra;
    }

    public List<FeedItem> getFeedItems() {
        return this.mFeedItems;
    }

    public void setFeedItems(List<FeedItem> feedItems) {
        this.mFeedItems = feedItems;
    }
}
