/*
 * Loads pages of media for the movieId given to query. The first page comes from queryInit, and
 * later pages come from queryAfter using the maxCursor taken from the previous response's extra.
 * query must run before any load so that movieId is set. count tallies the non-null items received
 * since the last initial load.
 */
package com.ss.android.ugc.live.movie.model

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import io.reactivex.Observable

class MovieListDataSource constructor(private val api: MovieListApi) : ObservableLoader<Media> {

    @JvmField
    var count = 0
    @JvmField
    var maxCursor: Long = 0L
    private var movieId: Long = 0L
    fun query(movieId: Long): PagingListing<Media> {
        this.movieId = movieId
        return CachedPagingController<Media>()
            .loadMoreCallback(this)
            .pageConfig(PagedList.Config.Builder().setEnablePlaceholders(false)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(4)
                .build()
            ).build()
    }

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<Media?>, Extra>> {
        if (initial) {
            // Only count is reset. maxCursor does not need a reset because the initial request
            // does not send it.
            this.count = 0
        }
        // Pages are chained by cursor instead of offset. The page size is fixed at 20 whatever
        // pageSize says.
        return (if (initial) api.queryInit(20, movieId) else api.queryAfter(20, maxCursor, movieId))
            .map {
                val list = it.data.filterNotNull()
                this.count += list.size
                // Every response, including the first, overwrites the cursor so the next
                // queryAfter continues after the last page.
                this.maxCursor = it.extra.maxCursor
                return@map Pair.create<List<Media?>, Extra>(it.data, it.extra)
            }
    }

    companion object
}
