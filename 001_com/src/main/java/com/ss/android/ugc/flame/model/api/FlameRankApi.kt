/*
 * Retrofit-style endpoints for flame rankings and the rank notice text. Every rank call pages with
 * offset and count. The send list takes only those two, while the other rank calls also narrow the
 * list by some mix of user, item, rank type and top user id.
 */
package com.ss.android.ugc.flame.model.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.flame.authorselfrank.publish.FlameBulltinPrompt
import com.ss.android.ugc.flame.bulletin.FlameBulletinContent
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import io.reactivex.Observable

interface FlameRankApi {

    /**
     * Takes no user id, only paging values.
     */
    @GET("/hotsoon/flame/rank/send/")
    fun sendRankRequest(@Query("offset") offset: Long,
                        @Query("count") count: Long): Observable<Response<List<FlameRankStruct>>>

    /**
     * The Kotlin parameter mediaId is sent as item_id.
     */
    @GET("/hotsoon/flame/rank/receive/")
    fun receiveRankRequest(@Query("user_id") userId: String,
                           @Query("rank_type") rankType: String,
                           @Query("offset") offset: Long,
                           @Query("count") count: Long,
                           @Query("top_user_id") topUserId: String,
                           @Query("item_id") mediaId: Long): Observable<Response<List<FlameRankStruct>>>

    @GET("/hotsoon/flame/item_rank/")
    fun itemReceiveRankRequest(@Query("user_id") userId: String,
                               @Query("item_id") mediaId: Long,
                               @Query("rank_type") rankType: String,
                               @Query("offset") offset: Long,
                               @Query("count") count: Long,
                               @Query("top_user_id") topUserId: String): Observable<Response<List<FlameRankStruct>>>

    /**
     * Unlike the two receive calls above, this one takes no user_id.
     */
    @GET("/hotsoon/flame/rank/receive_item/")
    fun selfVideoFlameRankRequest(@Query("item_id") mediaId: Long,
                                  @Query("rank_type") rankType: String,
                                  @Query("offset") offset: Long,
                                  @Query("count") count: Long,
                                  @Query("top_user_id") topUserId: String): Observable<Response<List<FlameRankStruct>>>

    //排行榜提示
    @GET("/hotsoon/flame/rank/get_notice/")
    fun getFlameBulltinText(@Query("to_user_id") topUserId: String): Observable<Response<FlameBulletinContent>>

    /**
     * Sends the notice text and rank type as URL query parameters rather than in a request body.
     */
    @POST("/hotsoon/flame/rank/set_notice/")
    fun sendBulltinText(@Query("notice_content") notiContent: String,
                        @Query("rank_type") rankType: String): Observable<Response<FlameBulltinPrompt>>
}
