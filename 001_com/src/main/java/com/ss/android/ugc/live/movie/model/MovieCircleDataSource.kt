/*
 * Loads movie circles page by page from MovieCircleListApi into a PagingListing, using a running
 * item count as the offset. Each loaded page also puts its non-null circles into the shared
 * MovieCenter, so other screens can look them up by ID.
 */
package com.ss.android.ugc.live.movie.model

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import io.reactivex.Observable

class MovieCircleDataSource constructor(private val api: MovieCircleListApi, @JvmField val movieCenter: MovieCenter) : ObservableLoader<MovieCircle> {
    @JvmField
    var count = 0

    fun query(): PagingListing<MovieCircle> {
        return CachedPagingController<MovieCircle>()
            .loadMoreCallback(this)
            .pageConfig(PagedList.Config.Builder().setEnablePlaceholders(false)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(4)
                .build()
            ).build()
    }

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<MovieCircle?>, Extra>> {
        if (initial) {
            // An initial load resets the offset so a refresh starts from the top.
            this.count = 0
        }
        // The request always asks for 20 items at offset count; the key and pageSize arguments are
        // not read.
        return api.queryMovieCircleList(20, this.count)
            .map {
                val list = it.data.filterNotNull()
                list.forEach { item ->
                    movieCenter.put(item.id, item)
                }
                // Example: a page of 20 with 2 nulls adds 18, so the next request uses offset 18.
                this.count += list.size
                return@map Pair.create<List<MovieCircle?>, Extra>(it.data, it.extra)
            }
    }

    companion object
}
