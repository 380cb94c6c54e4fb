/*
 * Matches a feed item when its inner item's mixId equals the given id under SuffixKeyUtils.equal;
 * an item with no inner item passes null to that check.
 */
package com.ss.android.ugc.live.follow.recommend.vm

import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.SuffixKeyUtils

internal class HistoryItemIdMatcher(private val id: String): ItemMatcher<FeedItem> {
    override fun test(t: FeedItem): Boolean {
        val item = t.item
        return SuffixKeyUtils.equal(item?.mixId, id)
    }
}
