/*
 * Loads the find feed page by page from FindFeedApi and turns each response into the item list and
 * Extra pair the base paging listing expects. The string field extra acts as a paging cursor: it
 * is cleared on a refresh, replaced from every response and sent back on the next load-more. The
 * cache key's label comes from the bundle's "event_page" value, falling back to "find_feed", with
 * a fixed URL path. tabId, title and titleKey from initRequestParam go into every request, so they
 * should be set before fetching starts.
 */
package com.ss.android.ugc.live.newdiscovery.feed.repository

import android.util.Pair
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.newdiscovery.feed.api.FindFeedApi
import com.ss.android.ugc.live.newdiscovery.feed.data.FindFeedStruct
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class FindFeedRepository(val findFeedApi: FindFeedApi, feedDataManager: FeedDataManager,
                         feedVVMonitor: FeedVideoMonitor,
                         feedsCache: FeedItemCache<FeedDataKey, FeedItem>,
                         extraCache: ExtraCache<FeedDataKey, Extra>)
    : BaseFindFeedRepository(feedDataManager, feedVVMonitor, feedsCache, extraCache) {

    /**
     * Exposed as a plain public field for Java callers.
     */
    @JvmField
    var extra: String? = null
    private var title: String? = null
    private var titleKey: String? = null
    private var tabId: Long? = 0

    override fun getUrl(): String {
        return "/hotsoon/find/feed/"
    }

    /**
     * Because the base key is memoized, bundle has to be assigned before the key is first built
     * for its "event_page" label to take effect.
     */
    override fun getLabel(): String {
        if (bundle != null) {
            val labelTmp = bundle!!.getString("event_page")
            if (labelTmp != null) {
                return labelTmp
            }
        }
        return "find_feed"
    }

    override fun initRequestParam(tabId: Long?, title: String?, titleKey: String?) {
        this.tabId = tabId
        this.title = title
        this.titleKey = titleKey
    }

    /**
     * Example: a refresh sends pullType 1 with no cursor; if the response carries cursor c, the
     * next load-more sends pullType 2 with c.
     */
    override fun createObservable(isNewData: Boolean, time: Long?,
                                  count: Int): Observable<Pair<List<FeedItem>, Extra>> {
        // 1 for the first page, 2 for loading more
        pullType = if (isNewData) 1 else 2
        if (isNewData) {
            extra = null
        }
        // The request runs on the IO scheduler, while the filter, cursor update and mapping run on
        // the main thread.
        return findFeedApi.fetchFeedList(pullType, tabId, extra, title, titleKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(HasDataPredicate)
                .doOnNext { m -> extra = m.extra.extra }
                .map(ToFeedPairFunction)
    }

    /**
     * Responses with neither data nor extra are dropped, so such a page emits no items at all.
     */
    private object HasDataPredicate : Predicate<ApiResponse<FindFeedStruct>> {
        override fun test(it: ApiResponse<FindFeedStruct>): Boolean {
            return it.data != null || it.extra != null
        }
    }

    private object ToFeedPairFunction : Function<ApiResponse<FindFeedStruct>, Pair<List<FeedItem>, Extra>> {
        override fun apply(it: ApiResponse<FindFeedStruct>): Pair<List<FeedItem>, Extra> {
            val feeds = ArrayList<FeedItem>()
            // With no data or no feed list the result is an empty item list alongside the
            // response's extra.
            if (it.data?.feedList != null) {
                it.data?.feedList?.forEach{ item -> feeds.add(item)

                    // Each DiscoveryFeedItem gets its item field set to its media, so generic feed
                    // code reading item sees that media.
                    item.item = (item as DiscoveryFeedItem).media
                }
            }

            return Pair.create(feeds, it.extra as Extra)
        }
    }

    companion object
}
