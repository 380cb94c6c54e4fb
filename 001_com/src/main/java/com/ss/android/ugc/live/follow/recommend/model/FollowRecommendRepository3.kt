/*
 * Loads recommended users page by page from FollowRecommendApi and exposes them as a
 * PagingListing. The paging controller calls createObservable for each page. The repository counts
 * the responses received in queryTime and turns that count into a request offset.
 * RecommendResponseMapper then turns each response into the list-and-extra pair the loader needs.
 */
package com.ss.android.ugc.live.follow.recommend.model

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUser2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowRecommendRepository3(private val api: FollowRecommendApi): ObservableLoader<RecommendUser2>,
    RecommendUserListSource {
    /**
     * Number of responses received since the last initial load; each request's offset is this
     * count times 10.
     */
    private var queryTime = 0

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<RecommendUser2>, Extra>> {
        // An initial load starts again at offset 0, while later calls continue; for example, after
        // two responses queryTime is 2, so the request asks for 10 users from offset 20.
        if(initial)
            queryTime = 0
        return api.getRecommendData(queryTime * 10,
                10, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The count rises only when a response arrives, on the main thread, so a request
                // that emits nothing leaves the next offset unchanged.
                queryTime += 1
            }
            .map(RecommendResponseMapper)
    }

    override val recommendUserList: PagingListing<RecommendUser2>
        get(){
            // Each read builds a new controller that loads pages of 10 and asks for the next page
            // when 4 items remain.
            return CachedPagingController<RecommendUser2>().loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(10).setPrefetchDistance(4).build()
                ).build()
        }

    companion object
}
