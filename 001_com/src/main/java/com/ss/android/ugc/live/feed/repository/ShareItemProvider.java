/*
 * Exposes one FeedDataSource through getDetailFeedShareItem.
 */
package com.ss.android.ugc.live.feed.repository;

import com.ss.android.ugc.live.feed.model.FeedDataSource;

public interface ShareItemProvider {
    FeedDataSource getDetailFeedShareItem();
}
