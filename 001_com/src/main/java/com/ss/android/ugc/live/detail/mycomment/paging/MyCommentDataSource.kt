/*
 * Loads the user's comments page by page for a PagedList. fetchComment builds the listing with
 * this object as its load callback. createObservable then requests each page anchored at maxTime
 * and moves maxTime to the response's minRank, so the next request continues from there. maxTime
 * is the only state carried between calls.
 */
package com.ss.android.ugc.live.detail.mycomment.paging

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.LiveDataBuilder
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.detail.mycomment.MyCommentApi
import com.ss.android.ugc.live.detail.mycomment.MyCommentInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

class MyCommentDataSource constructor(val api: MyCommentApi,
                                      val userCenter: IUserCenter)
    : ObservableLoader<MyCommentInfo>, CommentListSource {
    /**
     * Every request sends 0, since nothing in this class changes it.
     */
    private var cursor: Long = 0
    private val pageSize: Int = 20
    private val prefetchDistance: Int = 4
    @JvmField
    var maxTime: Long = -1

    // Anchors paging at the current time until the server reports a lower rank
    private fun getMaxTime(): Long {
        if (maxTime == -1L) {
            maxTime = System.currentTimeMillis()
        }
        return maxTime
    }

    override fun fetchComment(): PagingListing<MyCommentInfo> {
        // Placeholders are off, pages hold 20 entries, and loading starts 4 items before the end.
        return LiveDataBuilder<MyCommentInfo>().loadMoreCallback(this).pageConfig(PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(pageSize).setPrefetchDistance(prefetchDistance).build()).build()
    }

    override fun createObservable(initial: Boolean, key: Long?,
                                  pageSize: Int): Observable<Pair<List<MyCommentInfo>, Extra>> {
        // Resetting to -1 on an initial load makes getMaxTime re-anchor at the current time, so a
        // refresh starts from the newest comments.
        if (initial) {
            maxTime = -1
        }
        // The key and pageSize arguments are ignored, and the field's value of 20 is sent instead.
        // Example: the first call sends now=T, a reply with minRank R sets maxTime to R, and the
        // next page is requested with R. A reply with null extra leaves maxTime unchanged.
        return api.getMyComment(getMaxTime(), cursor, this.pageSize).doOnNext { response -> maxTime = if (response.extra != null) response.extra.minRank else maxTime }.map(ListResponseMapper)
    }

    /**
     * Passes the response's data and extra unchanged into the Pair that the loader expects.
     */
    private object ListResponseMapper : Function<ListResponse<MyCommentInfo>, Pair<List<MyCommentInfo>, Extra>> {
        override fun apply(response: ListResponse<MyCommentInfo>): Pair<List<MyCommentInfo>, Extra> {
            return Pair.create(response.data, response.extra)
        }
    }
}
