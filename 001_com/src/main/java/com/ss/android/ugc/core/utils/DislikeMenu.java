package com.ss.android.ugc.core.utils;

import com.ss.android.ugc.core.model.feed.FeedItem;

/**
 * What a feed card's "not interested" menu does with its item, such as taking it out of the list.
 */
public interface DislikeMenu extends FeedItemConsumer<FeedItem> {
}
