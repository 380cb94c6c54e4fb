/*
 * Declares the flash rank endpoint and the rank type strings it accepts.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.flash.base.model.FlashRankInfo

import io.reactivex.Observable

interface FlashRankApi {

    companion object {
        val RANK_TYPE_TOTAL = "total"
        val RANK_TYPE_WEEK = "weekly"
        val RANK_TYPE_DAY = "daily"
    }

    /**
     * max_score carries the paging offset: 0 for the first page, then the nextOffset from the page
     * before.
     */
    @GET("/hotsoon/flash/rank/receive")
    fun queryRankInfo(@Query("max_score") offset: Long, @Query("user_id") uid: Long, @Query("count") count: Long, @Query("rank_type") rankType: String, @Query("top_user") topUser: String): Observable<Response<MutableList<FlashRankInfo>>>


}
