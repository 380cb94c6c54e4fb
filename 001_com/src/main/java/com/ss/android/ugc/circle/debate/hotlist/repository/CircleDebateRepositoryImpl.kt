/*
 * Loads a circle's debates from CircleDebateApi in two ways: one fixed first page of top debates,
 * and a paged listing whose pages LiveDataBuilder requests through createObservable. The paged
 * path keeps circleId and maxCursor as instance state. queryAllDebates must run before any page
 * loads, and a second call sends later page loads to the new circle.
 */
package com.ss.android.ugc.circle.debate.hotlist.repository

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder
import com.ss.android.ugc.core.paging.callback.LoadMoreCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CircleDebateRepositoryImpl(private val api: CircleDebateApi) : CircleDebateRepository, LoadMoreCallback<CircleDebate> {
    private var circleId: Long = 0
    @JvmField
    var maxCursor: Long = 0

    override fun queryAllDebates(circleId: Long): PagingListing<CircleDebate> {
        // Stored because createObservable receives no circle id and reads this field for every
        // page.
        this.circleId = circleId
        return LiveDataBuilder<CircleDebate>()
            .loadMoreCallback(this)
            .pageConfig(PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(10)
                .setPrefetchDistance(10)
                .build())
            .build()
    }

    override fun queryTopDebates(circleId: Long): Observable<List<CircleDebate>> {
        // Always asks for 10 items from cursor 0, independent of the paging cursor, and returns
        // only the data list.
        return api.queryDebates(circleId, 10, 0)
            .map(DebateListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Refresh restarts from cursor 0. The tag and pagesize arguments are ignored and each request
     * asks for 10 items.
     */
    override fun createObservable(refresh: Boolean, tag: Long?, pagesize: Int): Observable<Pair<List<CircleDebate>, Extra>> {
        if (refresh) {
            maxCursor = 0
        }

        return api.queryDebates(circleId, 10, maxCursor)
            .doOnNext { maxCursor = it.extra?.maxCursor ?: 0 }
            .map(ExtraPairMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object
}
