/*
 * Wraps another CommunityFeedApi and forwards each call to it, adding timing only to the
 * content-list request. That request records the clock, picks an event name from the cursor, and
 * attaches a DurationReporter, so each emitted response submits a V3Utils event with the elapsed
 * milliseconds. The other overrides return the delegate's result unchanged.
 */
package com.ss.android.ugc.live.community.model.api

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Path
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.utils.TimeUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.community.model.api.entity.CommunityFeedItem
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class MocCommunittyFeedApi(val api: CommunityFeedApi) : CommunityFeedApi {
    override fun startRequestContentList(
            id: Long,  count: Int, type: String?, maxCursor: Long
    ): Observable<Response<List<CommunityFeedItem>>> {
        // Taken when the Observable is built, not on subscribe, so time before subscription is
        // included.
        val start = TimeUtils.currentTimeMillis()
        // A cursor of 0 marks the first page: maxCursor 0 reports "rd_circle_api", while 1500
        // reports "rd_circle_load_more".
        val event = if (maxCursor == 0L) "rd_circle_api" else "rd_circle_load_more"
        // doOnNext fires only on emitted items, so a request that errors or completes empty
        // submits no duration event.
        return api.startRequestContentList(id, count, type, maxCursor).doOnNext(MocCommunittyFeedApi.DurationReporter(start, event))
    }

    // Reports how long the request took under the given event name
    private class DurationReporter internal constructor(
        private val start: Long,
        private val eventName: String
    ) : Consumer<Response<List<CommunityFeedItem>>> {
        /**
         * The response is ignored; only the elapsed milliseconds since start are reported.
         */
        override fun accept(
                response: Response<List<CommunityFeedItem>>?
        ) {
            V3Utils.newEvent().put("duration", TimeUtils.currentTimeMillis() - start).submit(eventName)
        }
    }

    @GET("/hotsoon/user/circle_items/")
    override fun getUserHashListContent(@Query("to_user_id") userId: String?, @Query("max_time") maxTime: Long, @Query("min_time") minTime: Long): Observable<Response<List<CommunityFeedItem>>> {
        return api.getUserHashListContent(userId, maxTime, minTime)
    }

  @FormUrlEncoded
  @POST("/hotsoon/circle/stick_item/")
  override fun stickItem(@Field("circle_id") hashtagId: Long, @Field("item_id") itemId: Long) = api.stickItem(hashtagId, itemId)

  @FormUrlEncoded
  @POST("/hotsoon/circle/cancel_stick/")
  override fun cancelStickItem(@Field("circle_id") hashtagId: Long, @Field("item_id") itemId: Long) = api.cancelStickItem(hashtagId, itemId)

    @FormUrlEncoded
    @POST("/hotsoon/circle/suppress_item/")
    override fun hideMedia(@Field("circle_id") hashtagId: Long, @Field("item_id") itemId: Long, @Field("scene") scene: String?, @Field("hide_reason") reason: String?) = api.hideMedia(hashtagId, itemId, scene, reason)

    /**
     * The path id and the field id are passed through separately; nothing here checks that they
     * match.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/{id}/_delete/")
    override fun deleteMedia(@Path("id") id: Long, @Field("id") deleteId: Long) = api.deleteMedia(id, deleteId)

}
