/*
 * Pages the close-user rank list with a cursor: each response's lastUid is sent as last_uid on the
 * next call, and "0" both starts the list and marks its end. startRequest wires this loader into a
 * cached paging controller with a page size of 10.
 */
package com.ss.android.ugc.flame.model.api

import android.text.TextUtils
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.flameapi.pojo.IntimateRankResponse
import com.ss.android.ugc.flameapi.pojo.UserFlameIntimateRankDataStruct
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FlameIntimateRankPager(val api: FlameIntimateUserApi) : ObservableLoader<UserFlameIntimateRankDataStruct> {
    companion object {
        val REQUEST_COUNT = 10
    }

    var lastUid = "0"

    fun startRequest(): PagingListing<UserFlameIntimateRankDataStruct> {
        val builder = CachedPagingController<UserFlameIntimateRankDataStruct>()
        builder.pageConfig(REQUEST_COUNT).loadMoreCallback(this)
        return builder.build();
    }

    fun createRequest(initial: Boolean): Observable<Response<IntimateRankResponse>> {
        // The initial flag is not used here; the cursor alone picks the page.
        return api.getCloseUser(REQUEST_COUNT.toLong(), lastUid)
    }

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<MutableList<UserFlameIntimateRankDataStruct>, Extra>> {
        return createRequest(initial).doOnNext {
            // A missing data object or lastUid falls back to "0", which then ends paging.
            lastUid = it?.data?.lastUid ?: "0"
            // the first page starts with an empty placeholder item
            if (initial) {
                it?.data?.rankList?.add(0, UserFlameIntimateRankDataStruct().apply {
                    viewType = UserFlameIntimateRankDataStruct.ViewType.EMPTY
                })
            }
            // a last uid of "0" marks the end of the list
            if (TextUtils.equals(lastUid, "0")) {
                // For example, a lastUid of "123" gives hasMore true, and the next call sends
                // last_uid=123.
                it.extra.hasMore = false
            } else {
                it.extra.hasMore = true
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Runs on the main thread and swaps a null list for an empty one, so the non-null
            // assertion in map does not throw.
            if (it?.data?.rankList == null) {
                it?.data?.apply {
                    rankList = ArrayList()
                }
            }
        }.map { Pair(it.data.rankList!!, it.extra) }

    }
}
