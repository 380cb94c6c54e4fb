/*
 * Declares a Retrofit-style GET request that fetches a user's live room by numeric user id,
 * secured user id and a scene string.
 */
package com.ss.android.ugc.live.profile.publish.livepreview

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.user.Room

import io.reactivex.Observable

interface LivePreviewApi {
    @GET("https://webcast.live.example/webcast/room/info_by_user/")
    fun getLiveRoom(@Query("user_id") userId: Long,
                    @Query("sec_user_id") encryptedUserId: String,
                    @Query("scene") scene: String): Observable<Response<Room>>
}
