/*
 * Wraps ads and media into new FeedItem rows tagged with a numeric type: type 5 for ads and type 3
 * for media. The three-argument media variant also stores the logPb and resId strings.
 */
package com.ss.android.ugc.live.feed.util;

import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;

public class FeedItemFactory {

    public static FeedItem toFeedItem(SSAd item) {
        FeedItem feedItem = new FeedItem();
        feedItem.type = 5;
        feedItem.item = item;
        return feedItem;
    }

    public static FeedItem toFeedItem(Media item) {
        FeedItem feedItem = new FeedItem();
        feedItem.type = 3;
        feedItem.item = item;
        return feedItem;
    }

    /**
     * This variant matches the one-argument media version and also fills the two logging fields.
     */
    public static FeedItem toFeedItem(Media item, String logPb, String resId) {
        FeedItem feedItem = new FeedItem();
        feedItem.type = 3;
        feedItem.item = item;
        feedItem.logPb = logPb;
        feedItem.resId = resId;
        return feedItem;
    }
}
