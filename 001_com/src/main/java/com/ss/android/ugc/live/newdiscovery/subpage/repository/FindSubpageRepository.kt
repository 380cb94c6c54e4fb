/*
 * Fetches one of two discovery subpage feeds, chosen by pageType: 2 selects the encyclopedia
 * endpoint and label, and any other value selects the square dance ones. createObservable sets the
 * inherited pullType field from whether the load is initial, then calls the matching query, which
 * passes pullType to DiscoverySubpageApi. Each response is requested on the io scheduler and
 * delivered on the main thread. It is then converted into a pair of feed items and Extra for the
 * base repository.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.repository

import android.util.Pair
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.newdiscovery.feed.repository.BaseFindFeedRepository
import com.ss.android.ugc.live.newdiscovery.subpage.api.DiscoverySubpageApi
import com.ss.android.ugc.live.newdiscovery.subpage.data.transformToFeed
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FindSubpageRepository(
        val discoveryApi: DiscoverySubpageApi,
        val pageType: Int,
        feedDataManager: FeedDataManager,
        feedVVMonitor: FeedVideoMonitor,
        feedsCache: FeedItemCache<FeedDataKey, FeedItem>,
        extraCache: ExtraCache<FeedDataKey, Extra>
) : BaseFindFeedRepository(feedDataManager, feedVVMonitor, feedsCache, extraCache) {

    companion object {}

    /**
     * pageType is a val, so url, label and the query picked in createObservable always take the
     * same branch.
     */
    override val url: String
        get() = if (pageType == 2) "/hotsoon/find/encyclopedia/" else "/hotsoon/find/square_dance/"

    override val label: String
        get() = if (pageType == 2) "baike" else "square_dance"

    override fun createObservable(
            initial: Boolean,
            key: Long?,
            pageSize: Int
    ): Observable<Pair<List<FeedItem>, Extra>> {

        // This must run before the query is built, because both queries read pullType when calling
        // the API: an initial load sends 1 and later loads send 2. key and pageSize are not used
        // here.
        pullType = if (initial) 1 else 2
        return if (pageType == 2) queryEncyclopedia() else querySquareDance()
    }

    private fun queryEncyclopedia(): Observable<Pair<List<FeedItem>, Extra>> {
        return discoveryApi.getEncyclopediaData(pullType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { data -> data.data != null || data.extra != null }
                .map { response ->
                    Pair.create(
                            response.data!!.transformToFeed(),
                            response.extra as Extra
                    )
                }
    }

    private fun querySquareDance(): Observable<Pair<List<FeedItem>, Extra>> {
        return discoveryApi.getSquareDanceData(pullType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { data -> data.data != null }
                .map { response ->
                    Pair.create(
                            response.data!!.transformToFeed(),
                            response.extra as Extra
                    )
                }
    }
}
