/*
 * Builds a feed of videos from followed users. It walks a paged list of followed users and pages
 * each user's videos through a FollowFeedPager, kept in a map by user id. start must run first: it
 * sets the data key, the refresh cutoff, the user source and a new paging controller, and it seeds
 * initialList with the tapped user's videos. The paging controller calls createObservable, which
 * pulls pages from loadFeedStream. That stream is rebuilt from the user source whenever the
 * current user's pager runs out or returns an empty page.
 */
package com.ss.android.ugc.live.feed.repository.follow

import android.arch.paging.PagedList
import android.util.Pair

import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.KeyedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.model.FeedQueryResult
import com.ss.android.ugc.live.feed.model.FeedDataSource
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList
import java.util.HashMap
import java.util.Random

class FollowVideoFeedRepository constructor(feedDataManager: FeedDataManager, feedVVMonitor: FeedVideoMonitor,
                                            feedsCache: FeedItemCache<FeedDataKey, FeedItem>,
                                            private val extraCache: ExtraCache<FeedDataKey, Extra>,
                                            retrofit: ServiceFactory)
    : BaseFeedRepository(feedDataManager, feedVVMonitor, feedsCache), ObservableLoader<FeedItem>, FollowFeedChecker {

    private val feedApi: FeedApi
    private lateinit var userDataSource: FollowUserDataSource
    /**
     * Cutoff passed to each new FollowFeedPager. start sets it from the cached extra's
     * lastRefreshTime, or Long.MAX_VALUE when nothing is cached.
     */
    private var minTime: Long = 0L

    /**
     * Index in initialList of the media passed to start, or 0 when no followed user's items
     * contain that media.
     */
    var initialPosition: Int = 0
        private set

    private lateinit var dataKey: FeedDataKey

    init {
        feedApi = retrofit.create(FeedApi::class.java)
    }

    val initialList: MutableList<FeedItem> = ArrayList()

    var curStream: Observable<List<FeedItem>>? = null

    /**
     * Holds one pager per author id, created the first time the user is seen and then reused, so
     * each user's paging progress survives stream rebuilds. Null users or authors map to key 0.
     */
    var userVideoDataSourceMap = HashMap<Long, FollowFeedPager>()

    private var curVideoDataSource: FollowFeedPager? = null

    /**
     * Set to true when createObservable starts. It is reset only when a non-empty page, or the
     * last empty page, is emitted.
     */
    var loading = false

    /**
     * Returns -1 for every id, so update passes -1 to updateAdapterItem.
     */
    override fun index(id: String): Int {
        return -1
    }

    override fun markRead(item: FeedItem?) {
    }

    override fun getFeedDataKey(): FeedDataKey {
        return dataKey
    }

    override fun clear() {
        cache.clear(getFeedDataKey())
        userDataSource.clear()
    }

    override fun getFeedItems(): MutableList<FeedItem> {
        return ArrayList()
    }

    override fun hasUpdateVideo(user: IUser?): Boolean {
        return userVideoDataSourceMap[user?.id ?: 0L]?.hasUpdateVideo() ?: false
    }

    override fun update(id: String) {
        val index = index(id)
        listing?.updateAdapterItem(index)
    }

    override fun isLastMedia(media: Media?): Boolean {
        // An unknown author falls back to true, so the media is treated as last. hasMore likewise
        // falls back to true.
        return userVideoDataSourceMap[media?.author?.id ?: 0L]?.isLastMedia(media?.id ?: 0L) ?: true
    }

    override fun hasMore(user: IUser?): Boolean {
        return userVideoDataSourceMap[user?.id ?: 0L]?.hasMore() ?: true
    }

    override fun getDetailFeedShareItem(): FeedDataSource? {
        return null
    }

    // Walks the followed users one by one and emits each user's videos; the stream is
    // dropped once the current user has no more videos so the next call moves on.
    private fun loadFeedStream(): Observable<List<FeedItem>> {
        if (curStream == null) {
            curStream = userDataSource.query()
                    .map { feedItem ->
                        val userItem = feedItem.item as FollowUserItem
                        val userId = userItem?.author?.id ?: 0L

                        // Each user's pager is built once, with the log data and request id from
                        // that user's feed item.
                        if (!userVideoDataSourceMap.containsKey(userId)) {
                            userVideoDataSourceMap[userId] = FollowFeedPager(feedApi, userItem, feedItem.logPb(),
                                    feedItem.requestId(), minTime)
                        }
                        Pair(userItem, userVideoDataSourceMap[userId]!!)
                    }
                    .flatMap {
                        // Records the pager being read, which isCurVideoDataSource and
                        // stopUserLoading check.
                        curVideoDataSource = it.second
                        // Compared by reference with the shared placeholder. A match yields an
                        // empty page without a query, and the empty page then clears curStream
                        // below.
                        if (it.first === EMPTY_FOLLOW_USER_ITEM) {
                            Observable.just(Pair(it.second, emptyList<FeedItem>()))
                        } else {
                            it.second.query().map { list ->
                                Pair(it.second, list)
                            }
                        }
                    }
                    .map {
                        // Clearing curStream makes the next loadFeedStream call query the user
                        // source again. For example, a pager whose hasMore is false, or one that
                        // returns an empty page, ends that user's run.
                        if (!it.first.hasMore()) {
                            curStream = null
                        } else if (it.second.isNullOrEmpty()) {
                            curStream = null
                        }
                        it.second
                    }

        }
        return curStream!!
    }

    /**
     * Starts false and turns true when start finishes. It gates getUserDataSource so it never
     * reads the lateinit userDataSource before it is set.
     */
    private val started = BehaviorSubject.createDefault(false)

    fun getUserDataSource(): Observable<FollowUserDataSource> {
        // Before start, the BehaviorSubject's later true passes the filter and the waiting
        // subscriber then receives the source.
        return if (started.value!!) {
            Observable.just(userDataSource)
        } else
            started.filter { it }
                    .flatMap { Observable.just(userDataSource) }
    }

    override fun query(): FeedQueryResult<PagingListing<FeedItem>, FeedDataSource>? {
        return null
    }

    override fun extra(): Extra? {
        return null
    }

    fun isCurVideoDataSource(authorId: Long) =
            curVideoDataSource != null && curVideoDataSource?.userId == authorId

    fun isUserLoadingVideo(authorId: Long) = loading && isCurVideoDataSource(authorId)

    fun stopUserLoading(authorId: Long) {
        if (isCurVideoDataSource(authorId)) {
            curVideoDataSource?.stopLoading()
        }
    }

    fun positionToMedia(position: Int): Media? {
        if (position >= 0) {
            val media = listing.pageList.value?.asSequence()?.filter { item ->
                item.item is Media
            }?.map {
                it.item as Media
            }?.toList()
            // Only Media items are counted, so position indexes media among mixed items. An
            // out-of-range position or a missing list gives null.
            if ((media?.size ?: -1) > position) {
                return media?.get(position)
            }
        }
        return null
    }

    // Empty pages are skipped by loading again while more data is available.
    override fun createObservable(refresh: Boolean, cursor: Long?, count: Int): Observable<Pair<List<FeedItem>, Extra>> {
        loading = true
        return loadFeedStream()
                .map {
                    val extra = Extra()
                    // There is more data while the current user's stream is still open or the user
                    // source reports more users.
                    extra.hasMore = (curStream != null || userDataSource.hasMore())
                    Pair(it, extra)
                }
                .flatMap {
                    // An empty page with more data available triggers another load, so the pager
                    // sees only non-empty pages or the final empty one. For example, three users
                    // with no new videos are skipped within one request, and loading stays true
                    // throughout.
                    if (it!!.first.isNullOrEmpty() && it.second.hasMore) {
                        createObservable(refresh, cursor, count)
                    } else {
                        loading = false
                        Observable.just(it)
                    }
                }
    }

    fun start(dataKey: FeedDataKey, followFeedListing: PagingListing<FeedItem>, mediaId: Long) {
        this.dataKey = dataKey
        val extra = extraCache.get(dataKey)
        minTime = extra?.lastRefreshTime ?: Long.MAX_VALUE
        userDataSource = FollowUserDataSource(mediaId, followFeedListing)
        // A random cache key gives each call to start its own cache entry.
        listing = KeyedPagingController<FeedItem>()
                .loadMoreCallback(this)
                .cacheKey(FeedDataKey.buildKey(Random().nextLong().toString()))
                .cache(cache, extraCache)
                .pageConfig(PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(12)
                        .setPrefetchDistance(12)
                        .setPageSize(12)
                        .build())
                .build()

        // Finds the first followed-user entry whose items include mediaId, and keeps its feed item
        // for logging data.
        val pair = followFeedListing.pageList.value?.asSequence()?.filter { feedItem ->
            feedItem.item is FollowUserItem
        }?.map { feedItem ->
            Pair(feedItem, feedItem.item as FollowUserItem)
        }?.filter { pair ->
            pair.second.items.isNotEmpty()
        }?.map { pair ->
            Pair(pair.first, pair.second.items)
        }?.firstOrNull {
            it.second.any { media -> media.id == mediaId }
        }
        if (pair != null) {
            pair.second?.map {
                // Each of that user's medias becomes a FeedItem that carries the entry's logPb and
                // request id.
                FeedItem.create(3, it, pair.first.logPb(), pair.first.requestId())
            }?.let { initialList.addAll(it) }
        }
        initialPosition = pair?.second?.indexOfFirst { it.id == mediaId } ?: 0
        // Emitted last, so code waiting in getUserDataSource sees fully set fields.
        started.onNext(true)
    }

    companion object {
        /**
         * Shared placeholder that loadFeedStream checks by identity to produce an empty page.
         */
        val EMPTY_FOLLOW_USER_ITEM = FollowUserItem(null, null, ArrayList(), ArrayList(), false, "", 0, 0)
    }

}
