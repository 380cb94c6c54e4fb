/*
 * Pages a flame ranking for one video, reusing the inherited receive-ranking paging and header
 * logic. Either start method stores the user, media id, rank type, top user and author flag on the
 * instance, resets paging state and returns a cached listing whose load-more callback is this
 * object. Each page load then calls createReqeust, which reads those fields.
 * startMySelfRankRequest also switches requests to the self-video endpoint. doOnNextFun tags the
 * returned rows before display.
 */
package com.ss.android.ugc.flame.model.api

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import io.reactivex.Observable

class ItemFlameRankRequest(val api: FlameRankApi) : ReceiveFlameRankRequest(api) {
    private var selfRank = false

    /**
     * topUserId is sent only with the first page; every later page sends an empty string.
     */
    override fun createReqeust(initial: Boolean): Observable<Response<List<FlameRankStruct>>> {

        if (!selfRank) {
            return api.itemReceiveRankRequest(
                uid,
                mediaId,
                rankType,
                offset,
                REQUEST_COUNT,
                if (initial) topUserId else ""
            )
        } else {
            return api.selfVideoFlameRankRequest(
                mediaId,
                rankType,
                offset,
                REQUEST_COUNT,
                if (initial) topUserId else ""
            )
        }

    }

    /**
     * Author rankings reuse the inherited tagging and header insertion. Otherwise each row becomes
     * an item-rank row addressed to uid, and no header rows are added.
     */
    override fun doOnNextFun(response: Response<List<FlameRankStruct>>?, initial: Boolean) {
        if (authorRank) {
            super.doOnNextFun(response, initial)
        } else {
            response?.data?.forEach {
                if (!authorRank) {
                    it.viewType = FlameRankStruct.ViewType.ITEM_RANK_VIEW
                    it.sendToUserId = uid
                }
            }
        }

    }

    fun startMySelfRankRequest(
        userId: String,
        type: String,
        mediaId: Long,
        topUserId: String = "",
        authorRank: Boolean = false
    ): PagingListing<FlameRankStruct> {
        // The fields are assigned before the controller is built because createReqeust reads them
        // on every page load.
        this.uid = userId
        this.mediaId = mediaId
        this.topUserId = topUserId
        this.rankType = type
        this.authorRank = authorRank
        this.isItemTab = true
        this.selfRank = true
        resetState()
        return CachedPagingController<FlameRankStruct>()
            .pageConfig(REQUEST_COUNT.toInt())
            .loadMoreCallback(this)
            .build()
    }

    fun startRequest(
        userId: String,
        type: String,
        mediaId: Long,
        topUserId: String = "",
        authorRank: Boolean = false
    ): PagingListing<FlameRankStruct> {
        this.uid = userId
        this.mediaId = mediaId
        this.topUserId = topUserId
        this.rankType = type
        this.authorRank = authorRank
        this.isItemTab = true
        resetState()
        return CachedPagingController<FlameRankStruct>()
            .pageConfig(REQUEST_COUNT.toInt())
            .loadMoreCallback(this)
            .build()
    }
}
