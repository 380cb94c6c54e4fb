/*
 * Declares the Retrofit-style GET endpoint that returns the user's recently published circles as
 * an Observable of a wrapped list.
 */
package com.ss.android.ugc.live.tools.circle

import com.bytedance.retrofit2.http.GET
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.shortvideo.model.Circle

import io.reactivex.Observable

import java.util.ArrayList

interface CircleService {
    @GET("/hotsoon/circle/user/recent_publish_circles/")
    fun getRecentCircles(): Observable<Response<ArrayList<Circle>>>
}
