/*
 * Declares the HTTP endpoints used by a single item's detail page. They fetch the item, delete it,
 * make it visible only to its owner, and post reactions such as play, like, bury and share. Each
 * method returns an RxJava Observable wrapping the server Response, so the request is made only
 * when a caller subscribes. POST methods send their arguments as form-encoded fields.
 */
package com.ss.android.ugc.live.detail.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.DetailAction;
import com.ss.android.ugc.core.model.media.Media;

import io.reactivex.Observable;

public interface MediaDetailApi {

    @GET("/hotsoon/item/video/_get/")
    Observable<Response<Media>> getMediaDetail(@Query("item_id") long itemId, @Query("type") String source);

    /**
     * The id is sent twice: mediaId fills the {id} path segment and itemId goes in the form body,
     * so callers must pass both.
     */
    @POST("/hotsoon/item/{id}/_delete/")
    @FormUrlEncoded
    Observable<Response<Object>> deleteMedia(@Path("id") long mediaId, @Field("id") long itemId);

    @POST("/hotsoon/item/set_self_see/")
    @FormUrlEncoded
    Observable<Response<Object>> setPrivate(@Field("item_id") long itemId);

    /**
     * groupId and groupOwnerId are boxed Longs, so callers may pass null when there is no group.
     */
    @POST("/hotsoon/item/reaction/_play/")
    @FormUrlEncoded
    Observable<Response<DetailAction>> play(@Field("item_id") long itemId, @Field("source") String source,
                                            @Field("group_id") Long groupId, @Field("group_owner_id") Long groupOwnerId);

    /**
     * digg and undigg both carry the extra string as action_backtrace; only digg also sends a
     * channel id.
     */
    @POST("/hotsoon/item/reaction/_like/")
    @FormUrlEncoded
    Observable<Response<DetailAction>> digg(@Field("item_id") long itemId, @Field("source") String source, @Field("action_backtrace") String extra, @Field("channel_id") long channelId);

    @POST("/hotsoon/item/reaction/_remove_like/")
    @FormUrlEncoded
    Observable<Response<DetailAction>> undigg(@Field("item_id") long itemId, @Field("source") String source, @Field("action_backtrace") String extra);

    @POST("/hotsoon/item/reaction/_bury/")
    @FormUrlEncoded
    Observable<Response<DetailAction>> bury(@Field("item_id") long itemId, @Field("source") String source);

    @POST("/hotsoon/item/reaction/_remove_bury/")
    @FormUrlEncoded
    Observable<Response<DetailAction>> unbury(@Field("item_id") long itemId, @Field("source") String source);

    @POST("/hotsoon/item/reaction/_share/")
    @FormUrlEncoded
    Observable<Response<DetailAction>> share(@Field("item_id") long itemId, @Field("source") String source);

    /**
     * Generic reaction on the item in the path, with the kind of action given as an integer type
     * code.
     */
    @POST("/hotsoon/item/{id}/_action/")
    @FormUrlEncoded
    Observable<Response<DetailAction>> action(@Path("id") long itemId, @Field("type") int type, @Field("source") String source);

}
