/*
 * Declares a Retrofit-style GET endpoint that returns the pendant items for a position and hashtag
 * as an Rx stream.
 */
package com.ss.android.ugc.live.tools.toolplay

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import io.reactivex.Observable

interface ToolPendantApi {
    @GET("/hotsoon/settings/pendant/")
    fun fetchToolPendant(@Query("position") position: String,
                         @Query("hashtag_id") hashTagId: String): Observable<Response<ArrayList<ToolPlayItem>>>
}
