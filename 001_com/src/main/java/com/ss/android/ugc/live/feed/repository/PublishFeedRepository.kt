/*
 * Extends FeedRepository for published-works feeds on profiles. feeds() builds a
 * PublishFeedDataSource page loader, feeds it to a KeyedPagingController backed by the feed and
 * Extra caches, and keeps the resulting listing so later load-more query maps can read it. Each
 * first page goes through two insertion steps in order: a draft entry is added for the user's own
 * profile when a draft cover exists, then a guide entry is added when the page is not just that
 * draft. On other users' profiles, load-more requests may get front ids from profileAdService, and
 * ad items in new pages are flagged isDrawInsert.
 */
package com.ss.android.ugc.live.feed.repository

import android.arch.paging.PagedList
import android.text.TextUtils
import android.util.Pair
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.depend.data.IRecallService
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.KeyedPagingController
import com.ss.android.ugc.core.rxutils.RxUtils
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.feed.ad.LinkDataHelper
import com.ss.android.ugc.live.feed.api.FeedApi
import com.ss.android.ugc.live.feed.api.FeedQueryMap
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy
import com.ss.android.ugc.live.feed.model.FeedDataSource
import com.ss.android.ugc.live.feed.model.FeedQueryResult
import com.ss.android.ugc.live.feed.monitor.ApiCallBack
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.feed.strategy.FeedConfigHelper
import com.ss.android.ugc.live.feed.symphony.FeedSymphony
import com.ss.android.ugc.live.profile.isMyProfilePublished
import com.ss.android.ugc.live.profile.isOtherProfilePublished
import com.ss.android.ugc.live.profile.publish.ad.ProfileAdSettings
import com.ss.android.ugc.live.profile.publish.ad.ProfileFeedCache
import com.ss.android.ugc.live.shortvideo.DraftCoverHelper
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class PublishFeedRepository
constructor(
    feedDataManager: FeedDataManager,
    feedApi: Lazy<FeedApi>,
    markUnReadApi: Lazy<MarkUnReadApi>,
    extraCache: ExtraCache<FeedDataKey, Extra>,
    feedsCache: FeedItemCache<FeedDataKey, FeedItem>,
    markReadStrategy: MarkReadStrategy,
    repeatCache: ExtraCache<Long, Int>,
    userCenter: IUserCenter,
    feedVVMonitor: FeedVideoMonitor,
    diffStream: DiffStreamConfig,
    symphony: FeedSymphony,
    searchRelated: FeedConfigHelper,
    minorControlService: MinorStatusManager,
    recallService: IRecallService,
    linkDatahelper:LinkDataHelper,
    @JvmField val profileAdService: ProfileFeedCache
) : FeedRepository(
    feedDataManager,
    feedApi,
    markUnReadApi,
    extraCache,
    feedsCache,
    markReadStrategy,
    repeatCache,
    userCenter,
    feedVVMonitor,
    diffStream,
    symphony,
    searchRelated,
    minorControlService,
    recallService,
    linkDatahelper
) {

    // Copies the repository's current prefetchSize into the service on every call, so callers
    // always get it synced before use.
    fun getProfileAdService(): ProfileFeedCache {
        profileAdService.prefetchSize = prefetchSize
        return profileAdService
    }

    class PublishFeedDataSource(
        url: String,
        feedApi: Lazy<FeedApi>,
        userCenter: IUserCenter,
        feedDataManager: FeedDataManager,
        reqFrom: PublishSubject<Pair<String, String>>,
        apiCallBack: ApiCallBack,
        lastReqFrom: PublishSubject<String>,
        loadMore: PublishSubject<String>,
        dataGetCallBack: ItemListener,
        diffStream: DiffStreamConfig,
        feedDataKey: FeedDataKey,
        covers: PublishSubject<List<ImageModel>>,
        symphony: FeedSymphony,
        searchRelated: FeedConfigHelper,
        private val minorControlService: MinorStatusManager,
        queryMapHandler: QueryMapHandler
    ) :
        FeedPageLoader(
            url,
            feedApi,
            userCenter,
            feedDataManager,
            reqFrom,
            apiCallBack,
            lastReqFrom,
            loadMore,
            dataGetCallBack,
            diffStream,
            feedDataKey,
            covers,
            symphony,
            searchRelated,
            minorControlService,
            queryMapHandler
        ) {
        /**
         * Keeps the key for the insert helpers, because the constructor parameter itself is only
         * passed to the superclass.
         */
        private val feedDataKey2 = feedDataKey

        // A list holding only the draft entry (type 22222) counts as empty.
        private fun isPlaceholderList(list: List<FeedItem>): Boolean {
            return list.isEmpty() || list.size == 1 && list[0].type == 22222
        }

        /**
         * Adds the draft entry at the head of the first page only, and only on the user's own
         * profile, when a newest draft cover exists and minor mode is not open. The list from the
         * superclass must be mutable, since it is cast and edited in place; the same pair is
         * returned.
         */
        fun insertDraftItem(init: Boolean, response: Pair<List<FeedItem>, Extra>) = response.apply {
            if (init && isMyProfilePublished(feedDataKey2)) {
                val helper = DraftCoverHelper.inst(GlobalContext.getContext())
                if (helper.newestDraftCover != null) {
                    if (minorControlService.currentStatusOpen().not()) {
                        val item = FeedItem()
                        item.type = 22222
                        (response.first as MutableList<FeedItem>).add(0, item)
                    }
                }
            }
        }

        /**
         * Runs after insertDraftItem, so the placeholder check sees the draft entry. Example: an
         * empty page plus a draft becomes [draft], which counts as empty, so no guide is added;
         * three videos plus a draft become [draft, v1, v2, v3], and the guide makes it [guide,
         * draft, v1, v2, v3].
         */
        fun insertUpdateGuideText(init: Boolean, response: Pair<List<FeedItem>, Extra>) = response.apply {
            if (init && isMyProfilePublished(feedDataKey2)) {
                if (CoreSettingKeys.UPDATE_GUIDE_CONFIG.value.myProfileGuide.allowShow()) {
                    if (!isPlaceholderList(response.first)) {
                        (response.first as MutableList<FeedItem>).add(0, FeedItem().apply {
                            type = 22223
                        })
                    }
                }
            }
        }


        override fun createObservable(
            init: Boolean,
            key: Long?,
            count: Int
        ): Observable<Pair<List<FeedItem>, Extra>> {
            // The map order fixes the final order of the head: the guide ends up in front of the
            // draft entry.
            return super.createObservable(init, key, count)
                .map {
                    insertDraftItem(init, it)
                }
                .map {
                    insertUpdateGuideText(init, it)
                }
        }
    }

    override fun feeds(url: String): FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> {
        // Replaces any previous page loader; new items reach handleNewItems through the listener,
        // so the ad flagging below applies to every page.
        pageLoader =
            PublishFeedDataSource(url, feedApi, userCenter, feedDataManager, reqFrom, this, lastReqFrom, loadMore,
                object : FeedPageLoader.ItemListener {
                    override fun onItemGet(items: List<FeedItem>, append: Boolean) {
                        handleNewItems(items, append)
                    }
                },
                diffStream, params.feedDataKey, covers,
                symphony, searchRelated, minorControlService, createQueryMapHandler()
            )

        // Initial load and later pages both use pageSize, with no placeholders, and loading starts
        // prefetchSize items before the end.
        val listing = KeyedPagingController().loadMoreCallback(pageLoader)
            .cacheKey(params.feedDataKey).cache(cache, extraCache)
            .pageConfig(
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false).setPageSize(pageSize)
                    .setInitialLoadSizeHint(pageSize)
                    .setPrefetchDistance(prefetchSize).build()
            )
            .build()
        val sourceFactory = FeedDataSource()
        val feedListing =
            FeedQueryResult<PagingListing<FeedItem>, FeedDataSource>(listing, sourceFactory)

        // listing is kept as a field because the query map handler reads it to build front ids on
        // load-more.
        this.dataPair = feedListing
        this.listing = listing
        // Each successful refresh emits on refreshSignal when one is set; null states and failed
        // refreshes emit nothing.
        listing.refreshStat.observeForever { t ->
            if (t != null) {
                if (t.isSuccess) {
                    if (refreshSignal != null) {
                        refreshSignal!!.onNext(RxUtils.`__`)
                    }
                }
            }
        }
        // Skipped when there is no cache; otherwise cache changes for this key go to
        // onCacheChanged, the subscription is tracked through addDisposable, and errors are
        // ignored.
        cache?.run {
            addDisposable(this.observe(feedDataKey).subscribe(Consumer { item ->
                run {
                    onCacheChanged(item)
                }
            }, Consumer<Throwable> { }))
        }
        return dataPair
    }

    override fun createQueryMapHandler(): FeedPageLoader.QueryMapHandler {
        return object : FeedPageLoader.QueryMapHandler {
            /**
             * Initial requests go out with their query map unchanged.
             */
            override fun handleInitMap(map: FeedQueryMap, extra: Map<String, String?>): FeedQueryMap {
                return map
            }

            override fun handleAfterMap(map: FeedQueryMap, extra: Map<String, String?>): FeedQueryMap {
                // Only other users' profiles with ad insert type 1 get front ids; the request's
                // origin picks the size: "detail_loadmore" uses drawFrontSize and also sets
                // hasDrawLoadMore, "feed_loadmore" uses feedFrontSize, and any other origin leaves
                // the map as it is.
                if (isOtherProfilePublished(feedDataKey)) {
                    if (ProfileAdSettings.insertAdType() == 1) {
                        val reqFromValue = extra.get("feed_query_req_from")
                        if (TextUtils.equals(reqFromValue, "detail_loadmore")) {
                            profileAdService.hasDrawLoadMore = true
                            val config = ProfileAdSettings.fetchConfig()
                            map.frontIds(profileAdService.buildFronts(listing, config.drawFrontSize), true)
                        } else if (TextUtils.equals(reqFromValue, "feed_loadmore")) {
                            val config = ProfileAdSettings.fetchConfig()
                            map.frontIds(profileAdService.buildFronts(listing, config.feedFrontSize), true)
                        }
                    }
                }
                return map
            }
        }
    }

    override fun handleNewItems(items: List<FeedItem>?, append: Boolean) {
        // The base handling runs first. After that, on other users' profiles, each custom or
        // native ad in the batch is flagged isDrawInsert; a null batch flags nothing.
        super.handleNewItems(items, append)
        if (isOtherProfilePublished(feedDataKey)) {
            items?.forEach { feeditem ->
                if (AdHelper.isCustomAd(feeditem) || AdHelper.isNativeAd(feeditem)) {
                    feeditem.isDrawInsert = true
                }
            }
        }
    }
}
