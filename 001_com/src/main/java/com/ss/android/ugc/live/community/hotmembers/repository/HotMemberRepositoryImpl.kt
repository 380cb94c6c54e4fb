/*
 * Loads a circle's hot members page by page from the API and turns each response into list items.
 * getHotMemberList records the circle id and builds a cached paging controller that calls
 * createObservable for every page. A head load resets the offset to 0, and each response's next
 * offset is kept for the following page, so the circle id and offset are state shared across
 * loads.
 */
package com.ss.android.ugc.live.community.hotmembers.repository

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberDescriptionData
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberItem
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberRankData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HotMemberRepositoryImpl(private val api: CircleHotMemberApi) : ObservableLoader<HotMemberItem>, HotMemberRepository {

    private var circleId: Long = 0
    var offset: Long = 0

    override fun getHotMemberList(circleId: Long): PagingListing<HotMemberItem> {
        this.circleId = circleId
        return CachedPagingController<HotMemberItem>()
                .loadMoreCallback(this)
                .pageConfig(
                        PagedList.Config.Builder()
                                .setEnablePlaceholders(false)
                                .setPageSize(10)
                                .setPrefetchDistance(10)
                                .build()
                ).build()
    }

    override fun createObservable(isHead: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<HotMemberItem>, Extra?>> {
        if (isHead) {
            offset = 0
        }
        // Asks for 10 items whatever pageSize says; the request runs on the io scheduler and
        // results arrive on the main thread.
        return api.getHotMemberList(circleId, 10, offset)
                .doOnNext {
                    // With no extra or no nextOffset, the offset falls back to 0.
                    offset = it.extra?.nextOffset ?: 0
                }
                .map {
                    parseResponse(it, isHead)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun parseResponse(response: ListResponse<HotMemberRankData>, initial: Boolean): Pair<List<HotMemberItem>, Extra?> {
        val items = arrayListOf<HotMemberItem>()
        // Only the first page can get the description item, and only if that page has rows or
        // reports more pages and the description text is not empty; for example, an empty first
        // page with hasMore false yields no items at all.
        if (initial && (response.data.isNotEmpty() || response.extra?.hasMore.isTrue)) {
            if (!response.extra?.description.isNullOrEmpty()) {
                items.add(HotMemberDescriptionData(response.extra?.description!!))
            }
        }
        items.addAll(response.data)
        return Pair.create(items, response.extra)
    }

    companion object
}
