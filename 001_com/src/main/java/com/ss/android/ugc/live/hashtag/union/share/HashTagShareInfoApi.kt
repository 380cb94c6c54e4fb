/*
 * Declares the HTTP request that fetches share info for one hashtag.
 */
package com.ss.android.ugc.live.hashtag.union.share

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Path
import com.ss.android.ugc.core.model.Response

import io.reactivex.Observable

interface HashTagShareInfoApi {
    /**
     * The hashtag id fills the path segment, and the payload comes back wrapped in Response.
     */
    @GET("/hotsoon/hashtag/{id}/share/")
    fun getShareInfo(@Path("id") id: Long): Observable<Response<HashTagShareInfo>>
}
