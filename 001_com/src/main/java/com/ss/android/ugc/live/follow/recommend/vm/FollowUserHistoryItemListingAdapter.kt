/*
 * Serves one author's history media as a single-page feed listing that is registered with
 * FeedDataManager. init must run first: it copies the author, history media, rank and log values
 * from a FollowUserItem and seeds the extra cache. It then builds a keyed paging controller that
 * calls createObservable for its page and registers this repository under feedDataKey.
 * createObservable wraps the history media into a single FeedItem and reports that no more pages
 * follow. The lookup methods read the listing's current page list, and unregister removes the
 * registration.
 */
package com.ss.android.ugc.live.follow.recommend.vm

import android.arch.lifecycle.LifecycleOwner
import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.HashedListCache
import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.KeyedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.model.FeedDataSource
import com.ss.android.ugc.live.feed.repository.ItemRepository
import com.ss.android.ugc.live.feed.repository.ShareItemProvider
import com.ss.android.ugc.live.follow.FollowFeedKeys
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class FollowUserHistoryItemListingAdapter(private val feedDataManager: FeedDataManager, private val extraCache: ExtraCache<FeedDataKey, Extra>) : ObservableLoader<FeedItem>, ItemRepository<FeedItem>, ShareItemProvider {
    private var author: User? = null
    /**
     * Assigned only in init, so getListing, getFeedItems and getFeedItem throw if they are called
     * before it.
     */
    private lateinit var listing: PagingListing<FeedItem>
    private var items: ArrayList<Media>? = null
    private var minTime: Long = 0L
    private val pageObserver = NoOpPageListObserver
    /**
     * Generated once per adapter, and the non-null assertion throws during construction if no key
     * comes back. The same key is used for the extra cache, the paging controller and the
     * registration.
     */
    val feedDataKey = FollowFeedKeys.genHistoryKey()!!
    private var logPb = ""
    private var requestId = ""

    public fun unregister() {
        feedDataManager.unregisterRepository(feedDataKey, this)
    }

    /**
     * Copies the loaded page into a fresh list that callers can change freely; before the first
     * page arrives it returns an empty list.
     */
    override fun getFeedItems(): MutableList<FeedItem> {
        val list = ArrayList<FeedItem>()
        val models = listing.pageList?.value
        if(models != null) {
            list.addAll(models)
        }
        return list
    }

    /**
     * Builds a new Extra on each call with lastRefreshTime set to 0.
     */
    override fun extra(): Extra? {
        return Extra().apply {
            this.lastRefreshTime = 0
        }
    }

    override fun getDetailFeedShareItem(): FeedDataSource? {
        return null
    }

    override fun observe(owner: LifecycleOwner?) {

    }

    override fun getListing(): PagingListing<FeedItem> {
        return listing
    }

    override fun deleteItem(id: String): Boolean {
        return false
    }

    override fun deleteItem(matcher: ItemMatcher<FeedItem>?): Boolean {
        return false
    }

    override fun markRead(feedItem: FeedItem?) {

    }

    override fun update(id: String) {

    }

    override fun getFeedItem(id: String): FeedItem? {
        return getFeedItem(HistoryItemIdMatcher(id))
    }

    /**
     * Scans the loaded page in order and returns the first item the matcher accepts; a null
     * matcher, or no page yet, gives null.
     */
    override fun getFeedItem(matcher: ItemMatcher<FeedItem>?): FeedItem? {
        val models = listing.pageList?.value
        if(models != null) {
            for(item in models) {
                if(matcher?.test(item) == true) {
                    return item
                }
            }
        }
        return null
    }

    override fun handleItem(matcher: ItemMatcher<FeedItem>?, itemConsumer: Consumer<FeedItem>?) {

    }

    override fun clear() {

    }

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<@JvmSuppressWildcards List<FeedItem>, Extra>> {
        // Emits exactly one FeedItem of type 2 that wraps a FollowUserItem. Its media list is a
        // copy of the history media, min_rank holds the history rank, and history_min_rank is 0
        // with no history list. Because items must be non-null here, init needs a FollowUserItem
        // that has history items.
        return Observable.just(1).map {
            val list = ArrayList<FeedItem>()
            list.add(FeedItem.create(2, FollowUserItem(author, null, ArrayList(items!!), null, true, "", minTime, 0), logPb, requestId))
            list as @JvmSuppressWildcards List<FeedItem>
        }.map {
            Pair(it, Extra().apply {
                // With hasMore set to false, this single page is the whole listing.
                this.hasMore = false
            })
        }
    }

    fun init(followUserItem: FollowUserItem, logPb: String?, requestId: String?) {
        author = followUserItem.author
        items = followUserItem.getHistoryItems()
        minTime = followUserItem.history_min_rank
        this.logPb = logPb ?: ""
        this.requestId = requestId ?: ""

        // The extra is stored under the controller's cache key before the controller is built.
        extraCache.put(feedDataKey, extra())
        // Loads pages of 12, with an initial load hint of 12 and a prefetch distance of 12.
        listing = KeyedPagingController<FeedDataKey, FeedItem>().loadMoreCallback(this).cacheKey(feedDataKey)
                .cache(HashedListCache(), extraCache)
                .pageConfig(PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(12)
                        .setPrefetchDistance(12)
                        .setPageSize(12).build()
                ).build()
        // Adding the no-op observer and removing it at once makes the page-list LiveData go active
        // and then inactive one time, without reacting to any page.
        listing.pageList.observeForever(pageObserver)
        listing.pageList.removeObserver(pageObserver)
        // Registration comes last, after listing is assigned, so the registered repository already
        // has its listing.
        feedDataManager.registerRepository(feedDataKey, this)
    }

    companion object
}
