/*
 * Wraps another CircleFeedApi and forwards each call to it with the same arguments. The one
 * exception is requestCircleUnionFeeds, which also times each emitted response and submits the
 * duration as an analytics event. The endpoint annotations mirror the interface's requests, but
 * the work is done by the wrapped api.
 */
package com.ss.android.ugc.live.community.model.api

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Path
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class MocCircleFeedApi(val api: CircleFeedApi) : CircleFeedApi {

    @FormUrlEncoded
    @POST("/hotsoon/circle/suppress_item/")
    override fun hideMedia(
        @Field("circle_id") circleId: Long,
        @Field("item_id") itemId: Long,
        @Field("scene") scene: String,
        @Field("hide_reason") reason: String
    ): Observable<Response<Any>> {
        return api.hideMedia(circleId, itemId, scene, reason)
    }

    @GET("/hotsoon/circle/discovery_v2/new_items/")
    override fun getDiscoveryNewFeeds(
        @Query("count") count: Int,
        @Query("sub_list_cursor") subListCursor: Long,
        @Query("list_type") listType: String
    ): Observable<Response<List<CommunityFeedItem>>> {
        return api.getDiscoveryNewFeeds(count, subListCursor, listType)
    }

    @GET("/hotsoon/circle/get_topics_items/")
    override fun requestDebateUnionFeeds(
        @Query("topic_id") debateId: Long,
        @Query("type") type: String,
        @Query("count") count: Int,
        @Query("max_cursor") maxCursor: Long
    ): Observable<Response<List<CommunityFeedItem>>> {
        return api.requestDebateUnionFeeds(debateId, type, count, maxCursor)
    }

    override fun requestCircleUnionFeeds(
        id: Long,
        count: Int,
        type: String,
        maxCursor: Long
    ): Observable<Response<List<CommunityFeedItem>>> {
        // The start time is taken when this method is called, not when the Observable is
        // subscribed, so the reported duration counts from the call.
        val time = TimeFormatUtils2.currentTimeMillis()
        // A maxCursor of 0 marks the first page. For example, 0 gives "rd_circle_api", and any
        // other value, such as 40, gives "rd_circle_load_more".
        val eventName = if (maxCursor == 0L) {
            "rd_circle_api"
        } else {
            "rd_circle_load_more"
        }
        // doOnNext fires for each emitted response, so an error emits no timing event.
        return api.requestCircleUnionFeeds(id, count, type, maxCursor)
            .doOnNext(FeedRequestTracker(time, eventName))
    }

    @FormUrlEncoded
    @POST("/hotsoon/circle/stick_item/")
    override fun stickItem(@Field("circle_id") circleId: Long, @Field("item_id") itemId: Long): Observable<Response<Any>> {
        return api.stickItem(circleId, itemId)
    }

    @FormUrlEncoded
    @POST("/hotsoon/circle/cancel_stick/")
    override fun cancelStickItem(@Field("circle_id") circleId: Long, @Field("item_id") itemId: Long): Observable<Response<Any>> {
        return api.cancelStickItem(circleId, itemId)
    }

    @FormUrlEncoded
    @POST("/hotsoon/item/{id}/_delete/")
    override fun deleteMedia(@Path("id") id: Long, @Field("id") deleteId: Long): Observable<Response<Any>> {
        return api.deleteMedia(id, deleteId)
    }

    /**
     * Submits the duration as now minus enterTime. For example, enterTime 1000 and a response at
     * 1350 give 350. The response content itself is not read.
     */
    private class FeedRequestTracker(
        private val enterTime: Long,
        private val eventName: String
    ) : Consumer<Response<List<CommunityFeedItem>>> {
        override fun accept(response: Response<List<CommunityFeedItem>>) {
            V3Utils.newEvent()
                .put("duration", TimeFormatUtils2.currentTimeMillis() - enterTime)
                .submit(eventName)
        }
    }
}
