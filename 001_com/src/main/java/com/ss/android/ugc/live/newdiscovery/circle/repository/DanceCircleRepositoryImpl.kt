/*
 * Loads the dance circle list page by page: fetch builds a cached paging controller that calls
 * back into createObservable for each page. The paging position is kept in the offset and lastId
 * fields, not in the key argument. An initial load resets both to zero, and each response's extra
 * overwrites them so the next call continues from there. Because the cursor is shared state, a
 * load started before the previous response arrives reuses the old cursor.
 */
package com.ss.android.ugc.live.newdiscovery.circle.repository

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleInfoStruct
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DanceCircleRepositoryImpl(val api: DanceCircleApi) : ObservableLoader<CircleInfoStruct>, CircleListRepository {
    companion object

    override fun fetch(): PagingListing<CircleInfoStruct> {
        // Pages hold 10 items with no placeholders, and the next page is requested once the user
        // scrolls within 4 items of the end.
        return CachedPagingController<CircleInfoStruct>()
                .loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(10)
                        .setPrefetchDistance(4)
                        .build()
                ).build()
    }

    var offset = 0

    var lastId = 0L

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<CircleInfoStruct>, Extra>> {
        if (initial) {
            offset = 0
            lastId = 0
        }
        return api.getDanceCircleList(offset, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A response with no extra leaves offset and lastId unchanged, so the next
                    // page sends the same request again.
                    it?.let {
                        it.extra?.let {
                            offset = it.offset
                            lastId = it.lastId
                        }

                    }
                }
                .map(ExtraPairMapper)
    }
}
