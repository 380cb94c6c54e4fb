/*
 * Base repository that exposes a find feed as a paged listing backed by the shared feed item and
 * extra caches. All cache reads and writes go through one FeedDataKey, built lazily from getLabel
 * and getUrl, which subclasses override. startFetch must run before query returns anything: it
 * swaps in a fresh listing, re-registers the repository and wraps the listing in a
 * FeedQueryResult. The listing pulls pages through this object as its ObservableLoader, while
 * clear, index and update act on the cached items for the same key.
 */
package com.ss.android.ugc.live.newdiscovery.feed.repository

import android.arch.paging.PagedList
import android.os.Bundle
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.LiveDataWithCacheBuilder
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.core.paging.source.RxCacheDataSource
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.model.FeedDataSource
import com.ss.android.ugc.live.feed.model.FeedQueryResult
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository

abstract class BaseFindFeedRepository(feedDataManager: FeedDataManager, feedVVMonitor: FeedVideoMonitor
                                      , feedsCache: FeedItemCache<FeedDataKey, FeedItem>
                                      , val extraCache: ExtraCache<FeedDataKey, Extra>) :
        BaseFeedRepository(feedDataManager, feedVVMonitor, feedsCache), ObservableLoader<FeedItem> {

    /**
     * Memoized on first use, so any state a subclass reads in getLabel must be set before the
     * first getFeedDataKey call, or the key keeps the earlier label.
     */
    private var feedDataKey: FeedDataKey? = null
    var dataPair: FeedQueryResult<PagingListing<FeedItem>, FeedDataSource>? = null
    /**
     * Set by subclasses when a page request is built.
     */
    var pullType = 0
    var bundle: Bundle? = null

    open fun getLabel(): String {
        return ""
    }

    open fun getUrl(): String {
        return ""
    }

    override fun getDetailFeedShareItem(): FeedDataSource? {
        return dataPair?.extra
    }

    override fun extra(): Extra? {
        return extraCache?.get(getFeedDataKey())
    }

    override fun getFeedItems(): List<FeedItem> {
        return feedsCache.get(getFeedDataKey())
    }

    override fun getFeedDataKey(): FeedDataKey {
        if (feedDataKey == null) {
            feedDataKey = FeedDataKey.buildKey(getLabel(), getUrl(), 0)
        }
        return feedDataKey!!
    }

    fun startFetch(): FeedQueryResult<PagingListing<FeedItem>, FeedDataSource>? {
        // The old listing is unregistered before it is replaced, and registration happens only
        // after the new listing is assigned.
        unRegisterFeedRepository()
        listing = createListing(this)
        registerFeedRepository()
        dataPair = FeedQueryResult(listing, FeedDataSource())
        return dataPair
    }

    /**
     * Null until startFetch has run.
     */
    override fun query(): FeedQueryResult<PagingListing<FeedItem>, FeedDataSource>? {
        return dataPair
    }

    override fun markRead(feedItem: FeedItem?) {

    }

    /**
     * Drops the cached items for this key, then calls onInvalidated on the current page list's
     * data source if it is an RxCacheDataSource; nothing is invalidated when there is no listing
     * or no page list yet.
     */
    override fun clear() {
        feedsCache.clear(getFeedDataKey())
        if (listing != null && listing!!.pageList.value != null) {
            val listing = this.listing!!.pageList.value!!
                    .dataSource
            if (listing is RxCacheDataSource<*,*,*>) {
                listing.onInvalidated()
            }
        }
    }

    /**
     * Position of the item with this id inside the cached list for this repository's key.
     */
    override fun index(id: String): Int {
        return feedsCache.indexOf(getFeedDataKey(), getFeedItem(id))
    }

    /**
     * Without a listing there is nothing to refresh, so the call is ignored.
     */
    override fun update(local_id: String) {
        if (listing != null) {
            var p = index(local_id)
            listing!!.updateAdapterItem(p)
        }
    }

    /**
     * With this config the first load asks for 10 items, later pages are 10 each, and the next
     * page is requested once the user is within 4 items of the end; placeholders are off, so the
     * list only holds loaded items.
     */
    private fun createListing(loader: ObservableLoader<FeedItem>): PagingListing<FeedItem> {
        val config = LiveDataWithCacheBuilder<FeedItem>()
                .loadMoreCallback(loader)
                .cache(feedsCache, extraCache)
                .cacheKey(getFeedDataKey())
                .pageConfig(PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(10)
                        .setInitialLoadSizeHint(10)
                        .setPrefetchDistance(4)
                        .build())
                .build()
        return config
    }

    /**
     * No-op by default; subclasses keep these values for their requests.
     */
    open fun initRequestParam(tabId: Long? = 0L, title: String? = null, titleKey: String? = null){

    }

    companion object
}
