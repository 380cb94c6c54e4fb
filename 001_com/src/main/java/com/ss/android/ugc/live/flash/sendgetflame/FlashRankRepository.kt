/*
 * Builds a paged listing of flash rank entries for one user and rank type. startRequest stores the
 * query fields and returns a CachedPagingController listing. Its loader, RankDataSource, reads
 * those fields from the outer instance and keeps offset up to date between pages. Each page's
 * items are tagged as normal, and the first page also gets a header item that carries the total
 * count.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.arch.lifecycle.LifecycleObserver
import android.util.Pair

import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.flash.base.model.FlashRankInfo

import io.reactivex.Observable

class FlashRankRepository(val api: FlashRankApi) : LifecycleObserver {

    var uid: Long = 0

    var rankType: String = FlashRankApi.RANK_TYPE_TOTAL

    var topUser: String = ""

    companion object {
        var REQUEST_COUNT = 10
    }

    /**
     * The next max_score to send; createRequest sets it to 0 for an initial load, and each
     * response sets it to that response's nextOffset.
     */
    var offset: Long = 0L

    fun startRequest(uid: Long, rankType: String, topUser: String = ""): PagingListing<FlashRankInfo> {
        this.uid = uid
        this.rankType = rankType
        this.topUser = topUser
        // Any other value falls back to the total ranking; for example, "monthly" becomes "total".
        if (!listOf<String>(FlashRankApi.RANK_TYPE_DAY, FlashRankApi.RANK_TYPE_WEEK, FlashRankApi.RANK_TYPE_TOTAL).contains(rankType)) {
            this.rankType = FlashRankApi.RANK_TYPE_TOTAL
        }
        return CachedPagingController<FlashRankInfo>()
                .loadMoreCallback(RankDataSource(api))
                .pageConfig(REQUEST_COUNT)
                .build()
    }

    inner class RankDataSource(val api: FlashRankApi) : ObservableLoader<FlashRankInfo> {

        override fun createObservable(initial: Boolean, it: Long?, pageSize: Int): Observable<Pair<List<FlashRankInfo>, Extra>> {
            return createRequest(
                    initial,
                    uid,
                    rankType,
                    if (initial) {
                        topUser
                    } else {
                        ""
                    }
            ).doOnNext {
                // Saving nextOffset here lets the next non-initial createRequest continue from the
                // right place.
                offset = it.extra.nextOffset
                it.data?.forEach {
                    it.type = FlashRankInfo.TYPE_NORMAL
                }
                // the first page starts with a header item carrying the total count
                if (initial) {
                    val rankInfo = FlashRankInfo().apply {
                        fansCount = it.extra.totalCount
                        type = FlashRankInfo.TYPE_HEAD
                    }
                    // Inserting at index 0 puts the header first, so a page of 10 entries becomes
                    // 11 items.
                    it.data.add(0, rankInfo)
                }
            }.map { Pair(it.data, it.extra) }
        }

        fun createRequest(initial: Boolean, uid: Long, rankType: String, topUser: String): Observable<Response<MutableList<FlashRankInfo>>> {
            if (initial) {
                offset = 0L
            }
            return api.queryRankInfo(offset, uid, 10L, rankType, topUser)
        }

    }
}
