/*
 * A feed row for the follow-recommend list that also serves as a SearchItem. Its search accessors
 * read through to a FollowUserItem stored in item, but only when isValidItem passes; otherwise
 * each one returns a fallback.
 */
package com.ss.android.ugc.live.follow.recommend.model.bean;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.search.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class FollowRecommendItem extends FeedItem implements SearchItem {

    @Override
    public String getMetricsPosition() {
        return "";
    }

    @Override
    public boolean isNewRecommend() {
        return false;
    }

    @Override
    public String getDesc() {
        // An invalid item returns null here but an empty string from getRecommendReason, although
        // both read the same reason when the item is valid.
        if (!isValidItem()) {
            return null;
        }
        return ((FollowUserItem) this.item).getRecommend_reason();
    }

    @Override
    public List<Media> getMedias() {
        // An invalid item gets a new empty list rather than null.
        return !isValidItem() ? new ArrayList<>() : ((FollowUserItem) this.item).getItems();
    }

    @Override
    public String getRecommendReason() {
        return !isValidItem() ? "" : ((FollowUserItem) this.item).getRecommend_reason();
    }

    @Override
    public User getUser() {
        return !isValidItem() ? null : ((FollowUserItem) this.item).getAuthor();
    }

    // valid only for a user item with an author and no history items
    boolean isValidItem() {
        if (this.item == null || !(this.item instanceof FollowUserItem)) {
            return false;
        }
        FollowUserItem item = ((FollowUserItem) this.item);
        if(item.getAuthor() == null || !Lists.isEmpty(item.getHistoryItems())) {
            return false;
        }
        return true;
    }
}
