/*
 * Declares the HTTP endpoints for community circle feeds as Retrofit-style methods, each returning
 * an RxJava Observable of a Response wrapper. GET calls read pages of CommunityFeedItem for a
 * circle, the discovery list or a topic; each takes a count and a cursor for paging. Form-encoded
 * POST calls delete an item, hide it from a circle with a scene and reason, pin it to a circle or
 * unpin it. Parameter names map one to one onto the query, path or form keys given in the
 * annotations.
 */
package com.ss.android.ugc.live.community.model.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;

import io.reactivex.Observable;

import java.util.List;

public interface CircleFeedApi {

    /**
     * Pages through a circle's items: count caps the page size, type is sent verbatim as a filter
     * string, and max_cursor carries the paging position.
     */
    @GET("/hotsoon/circle/items/")
    Observable<Response<List<CommunityFeedItem>>> requestCircleUnionFeeds(
            @Query("circle_id") long circleId,
            @Query("count") int count,
            @Query("type") String type,
            @Query("max_cursor") long maxCursor);

    /**
     * The first argument fills the {id} path segment and the second is sent as the form field id,
     * so both values go into one request.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/{id}/_delete/")
    Observable<Response<Object>> deleteMedia(@Path("id") long circleId,
                                             @Field("id") long mediaId);

    /**
     * scene and hide_reason are passed through as plain form strings alongside the circle and item
     * ids.
     */
    @FormUrlEncoded
    @POST("/hotsoon/circle/suppress_item/")
    Observable<Response<Object>> hideMedia(@Field("circle_id") long circleId,
                                           @Field("item_id") long mediaId,
                                           @Field("scene") String scene,
                                           @Field("hide_reason") String hideReason);


    /**
     * Pins an item inside a circle; cancelStickItem below takes the same two ids to undo it.
     */
    @FormUrlEncoded
    @POST("/hotsoon/circle/stick_item/")
    Observable<Response<Object>> stickItem(@Field("circle_id") long circleId,
                                           @Field("item_id") long mediaId);


    @FormUrlEncoded
    @POST("/hotsoon/circle/cancel_stick/")
    Observable<Response<Object>> cancelStickItem(@Field("circle_id") long circleId,
                                                 @Field("item_id") long mediaId);


    /**
     * Not scoped to a circle: the cursor argument is sent under the key sub_list_cursor and
     * listType selects which discovery list is read.
     */
    @GET("/hotsoon/circle/discovery_v2/new_items/")
    Observable<Response<List<CommunityFeedItem>>> getDiscoveryNewFeeds(@Query("count") int count,
                                                                       @Query("sub_list_cursor") long minCursor, @Query("list_type") String listType);

    /**
     * 获取争论合并流
     */
    @GET("/hotsoon/circle/get_topics_items/")
    Observable<Response<List<CommunityFeedItem>>> requestDebateUnionFeeds(
            @Query("topic_id") long topic_id,
            @Query("type") String type,
            @Query("count") int count,
            @Query("max_cursor") long maxCursor
    );
}
