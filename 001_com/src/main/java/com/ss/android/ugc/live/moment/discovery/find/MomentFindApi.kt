/*
 * Retrofit-style endpoint that fetches the circles for a tag, with max_cursor sent as a query
 * parameter, as an Observable of the wrapped MomentFindData.
 */
package com.ss.android.ugc.live.moment.discovery.find

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import io.reactivex.Observable

interface MomentFindApi {

    @GET("/hotsoon/circle/tag_circles/")
    fun getMomentsByTag(@Query("tag") tag: String,
                        @Query("max_cursor") maxCursor: Long): Observable<Response<MomentFindData>>
}
