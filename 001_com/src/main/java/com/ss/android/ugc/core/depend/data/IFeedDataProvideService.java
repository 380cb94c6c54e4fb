package com.ss.android.ugc.core.depend.data;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

/**
 * Hands feed items to detail screens opened from outside the feed (chat, share).
 */
public interface IFeedDataProvideService {
    FeedDataKey getSingleWithIdKey();

    void storeItem(FeedDataKey key, FeedItem feedItem);

    FeedItem getFeedItem(FeedDataKey key, String id);

    void deleteItem(FeedDataKey key, String id);
}
