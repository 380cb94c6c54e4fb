/*
 * Wraps a list of feed items as one Item, so that the whole list can sit in a feed as a single
 * FeedItem of type 9004. genFeedItem builds a FeedListItem, passes the list to UploadSorter.sort,
 * and attaches the wrapper to one static FeedItem. That FeedItem is created on the first call and
 * reused by every later call, so a FeedItem returned earlier points at the newest list after
 * another call. The other Item methods return 0 or null, or do nothing.
 */
package com.ss.android.ugc.live.feed.upload;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.follow.publish.model.UploadSorter;

import java.util.List;

public class FeedListItem implements Item {
    /**
     * Held as given, not copied, so the caller, the sorter and this wrapper all share one list.
     */
    private final List<FeedItem> feedItems;
    // Shared by all instances; its item is replaced on every build
    private static FeedItem cachedFeedItem;

    private FeedListItem(List<FeedItem> feedItems) {
        this.feedItems = feedItems;
    }

    public List<FeedItem> getFeedItems() {
        return this.feedItems;
    }

    @Override
    public long getId() {
        // Every instance reports id 0, so getMixId returns "0" for each of them.
        return 0;
    }

    @Override
    public ImageModel cover() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String title() {
        return null;
    }

    @Override
    public String subtitle() {
        return null;
    }

    @Override
    public float getNormalCoverScale() {
        return 0;
    }

    @Override
    public void setNormalCoverScale(float normalCoverScale) {

    }

    @Override
    public IUser author() {
        return null;
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        return null;
    }

    @Override
    public String getMixId() {
        return String.valueOf(getId());
    }

    private FeedItem buildFeedItem() {
        if (cachedFeedItem == null) {
            cachedFeedItem = new FeedItem();
            cachedFeedItem.type = 9004;
        }
        // Sorting happens before the wrapper is attached, so whoever binds the returned FeedItem
        // reads the list after the sort.
        UploadSorter.sort(feedItems);
        cachedFeedItem.item = this;
        return cachedFeedItem;
    }

    public static FeedItem genFeedItem(List<FeedItem> feedItems) {
        return new FeedListItem(feedItems).buildFeedItem();
    }
}
