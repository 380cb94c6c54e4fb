/*
 * Contract for tracking which profile feed items are still unwatched and for building id strings
 * from a paged feed; ProfileFeedCacheImpl implements it, and ProfileQueryModule supplies a new
 * instance for each injection.
 */
package com.ss.android.ugc.live.profile.publish.ad

import android.util.Pair

import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.paging.PagingListing

interface ProfileFeedCache {

    fun clear()

    var divide: FeedItem?

    var startPosition: Int
    var endPosition: Int

    var prefetchSize: Int

    var hasDrawLoadMore: Boolean

    fun addUnread(item: FeedItem?)

    fun isUnread(item: FeedItem?): Boolean

    fun getNextUnwatchs(): Pair<List<FeedItem>, String?>

    fun markRead(item: FeedItem?)

    fun buildFronts(items : PagingListing<FeedItem>?, size: Int): String?

    fun buildFronts(items : PagingListing<FeedItem>?, startPosition: Int, endPosition: Int, size: Int): String?

    fun getWatchingSize(): Int
}
