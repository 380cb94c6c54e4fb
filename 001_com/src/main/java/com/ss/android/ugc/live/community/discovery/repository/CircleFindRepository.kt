/*
 * Pages through the circles that belong to one tag. getCircleFind stores the tag and returns a
 * cached paging controller that calls createObservable for each page. Each request sends the
 * stored tag together with maxCursor. A reload resets maxCursor to 0, and each response replaces
 * it with its extra's maxCursor, so every page continues where the previous one ended.
 */
package com.ss.android.ugc.live.community.discovery.repository

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.community.discovery.model.CircletFindData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class CircleFindRepository(var api: CircleFindApi)
    : CircleFindSource, ObservableLoader<Circle> {
    /**
     * Written by getCircleFind and read on every request, so getCircleFind has to run before any
     * page loads.
     */
    private var tag = ""
    @JvmField var maxCursor = 0L
    override fun getCircleFind(tag: String): PagingListing<Circle> {
        this.tag = tag
        return CachedPagingController<Circle>()
            .loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(20)
                    .setPrefetchDistance(20)
                    .build())
            .build()
    }

    override fun createObservable(isReload: Boolean, lastKey: Long?, pageSize: Int): Observable<Pair<List<Circle>, Extra>> {
        if(isReload) {
            maxCursor = 0
        }

        return api.getCirclesByTag(this.tag, maxCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { maxCursor = it?.extra?.maxCursor ?: 0 }
                .map(CircleFindPairMapper)
    }

    /**
     * Pairs the circle list with the response extra. The list is null when data or circles is
     * absent.
     */
    private object CircleFindPairMapper : Function<Response<CircletFindData>, Pair<List<Circle>, Extra>> {
        override fun apply(it: Response<CircletFindData>): Pair<List<Circle>, Extra> {
            val circleList = it.data?.circles
            return Pair.create(circleList, it.extra)
        }

    }

    companion object
}
