/*
 * Callback receiving a shown feed item and its position.
 */
package com.ss.android.ugc.live.feed;

import com.ss.android.ugc.core.model.feed.FeedItem;

public interface ItemShowListener {
    void onItemShow(FeedItem item, long position);
}
