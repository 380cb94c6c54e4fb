/*
 * Retrofit calls for flames: send one to a user, collect one by token, and query the count info.
 * Each call carries a media id and a source string.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.flash.base.model.FlashCountInfo
import com.ss.android.ugc.live.flash.base.model.FlashReceiveResponse
import com.ss.android.ugc.live.flash.base.model.FlashSendInfo

import io.reactivex.Observable

interface FlashApi {

    /**
     * Form-encoded POST, so the values go as form fields in the body, not as query parameters.
     */
    @FormUrlEncoded
    @POST("/hotsoon/flash/send/")
    fun sendFlame(@Field("to_user_id") toUserId: Long, @Field("source") source: String, @Field("media_id") mediaId: Long): Observable<Response<FlashSendInfo>>

    @FormUrlEncoded
    @POST("/hotsoon/flash/collect/")
    fun collectFlame(@Field("token") token: Long, @Field("source") source: String, @Field("media_id") mediaId: Long): Observable<Response<FlashReceiveResponse>>

    /**
     * A GET, so media_id, source and token travel as query parameters; token is a Long, as it is
     * in collectFlame.
     */
    @GET("/hotsoon/flash/info/")
    fun queryFlameInfo(@Query("media_id") mediaId: Long, @Query("source") source: String, @Query("token") token: Long): Observable<Response<FlashCountInfo>>
}
