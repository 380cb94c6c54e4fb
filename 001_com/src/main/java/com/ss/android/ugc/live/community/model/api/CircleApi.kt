/*
 * Retrofit-style declaration of the GET request that fetches circle info, with the id sent as the
 * circle_id query parameter.
 */
package com.ss.android.ugc.live.community.model.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.circle.Circle
import io.reactivex.Observable

interface CircleApi {

    @GET("/hotsoon/circle/info/")
    fun queryCircle(@Query("circle_id") circleId: Long): Observable<Response<Circle>>
}
