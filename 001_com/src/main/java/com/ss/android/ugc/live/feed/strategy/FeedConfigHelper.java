/*
 * Supplies the integer strategy value for search-related feed behavior.
 */
package com.ss.android.ugc.live.feed.strategy;

public interface FeedConfigHelper {
    int getSearchRelatedStrategy();
}
