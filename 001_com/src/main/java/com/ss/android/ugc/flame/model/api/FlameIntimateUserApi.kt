/*
 * Retrofit-style endpoint for the close-user rank, paged by a count and the last uid already
 * received.
 */
package com.ss.android.ugc.flame.model.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.flameapi.pojo.IntimateRankResponse
import io.reactivex.Observable

interface FlameIntimateUserApi {
    @GET("/hotsoon/flame/activity/_close_rank/")
    fun getCloseUser(@Query("count") count: Long, @Query("last_uid") lastUid: String): Observable<Response<IntimateRankResponse>>
}
