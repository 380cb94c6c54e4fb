/*
 * Pages one followed author's media into feed items. The data getter first serves the media
 * embedded in the follow item while no cursor is set, and otherwise asks the API with a time taken
 * from minRank or the cursor. trimmedData caps each page by remainSize and moves the cursor
 * forward, and query emits whichever comes first: that page or a stopLoading signal. The cursor,
 * hasMore, minRank and remainSize fields are mutable state shared by these steps, so each query
 * builds on the results of the one before it.
 */
package com.ss.android.ugc.live.feed.repository.follow

import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

class FollowFeedPager(var api: FeedApi, private val item: FollowUserItem, private val logPb: String?, private val requestId: String?, private var minTime: Long) {
    @JvmField var cursor: Media? = null
    @JvmField var hasMore: Boolean = true
    @JvmField var minRank : Long = 0
    /**
     * This starts at Integer.MAX_VALUE, so trimming only happens after a caller lowers it.
     */
    @JvmField var remainSize = MAX_SIZE

    val userId: Long
        get() = item.author?.id ?: 0L

    private val stopSignal = PublishSubject.create<Int>()

    init {
        // While minRank is nonzero, it is sent as the request time in place of the cursor's create
        // time.
        minRank = item.min_rank
    }

    fun hasMore(): Boolean = hasMore

    fun stopLoading() {
        this.hasMore = false
        // A PublishSubject does not replay, so only a query() subscribed at this moment receives
        // the empty page.
        stopSignal.onNext(0)
    }

    // Caps each page to the remaining size and advances the cursor to its last media.
    private fun trimmedData(): Observable<List<FeedItem>> {
        // Example: with remainSize 5 and a page of 8, the first 5 items are kept, remainSize drops
        // to 0 and hasMore becomes false.
        return this.data.map { t -> if (remainSize < t.size) t.subList(0, remainSize) else t }
                .doOnNext { t ->
                    if (t.isNotEmpty()) {
                        // The last item becomes the cursor, and its createTime and id drive the
                        // next request time and isLastMedia.
                        this.cursor = t.last().item as Media
                        this.remainSize -= t.size
                        if (this.remainSize <= 0) {
                            this.hasMore = false
                        }
                    }
                }
    }



    fun hasUpdateVideo(): Boolean = !item?.tips.isNullOrBlank()

    // Emits the first page, or an empty list once stopLoading() is called.
    fun query(): Observable<List<FeedItem>> = this.trimmedData()
            .mergeWith(stopSignal.map { emptyList<FeedItem>() }.doOnNext { hasMore = false })
            .firstElement()
            .toObservable()

    // Serves the media embedded in the follow item first, then pages from the API.
    val data: Observable<List<FeedItem>>
        get() {
            // Once paging has ended, this returns an empty page without calling the API.
            return if (!hasMore) {
                Observable.just(emptyList())
            } else {
                val list = mutableListOf<Media>()
                for (media in item.items) {
                    // Embedded media is used only while no cursor exists, which means the first
                    // page. After that the cursor is set and paging goes to the API.
                    if (cursor == null) {
                        list.add(media)
                    }
                }
                val feedItems = list.map { media -> FeedItem.create(3, media as Item, logPb, requestId) }
                if (feedItems.isNotEmpty()) {
                    // For the embedded page, hasMore comes from the follow item instead of from an
                    // API response.
                    hasMore = item.has_more
                    Observable.just<List<FeedItem>>(feedItems)
                } else {
                    // Example: with minRank 0 and a cursor createTime of 1600, the time sent is
                    // 1600000. A nonzero minRank is sent as is.
                    val time = if (minRank == 0L) (cursor?.createTime ?: 0L) * 1000 else minRank
                    api.get(item.author?.id ?: 0L, time, minTime)
                            .doOnNext { response ->
                                hasMore = response.extra.hasMore
                                // The response's minTime becomes the minRank for the next request.
                                minRank = response.extra.minTime }
                            .map(ResponseDataMapper)
                }
            }

        }

    /**
     * This is true only after paging has ended and mid matches the cursor id. With no cursor, mid
     * is compared to 0.
     */
    fun isLastMedia(mid: Long): Boolean = if (!hasMore) (cursor?.id ?: 0L) == mid else false


    private object ResponseDataMapper : Function<ListResponse<FeedItem>, List<FeedItem>> {
        override fun apply(it: ListResponse<FeedItem>): List<FeedItem> {
            return it.data
        }
    }

    companion object {
        val MAX_SIZE = Integer.MAX_VALUE
    }
}
