/*
 * Three form-encoded POST calls that mark a media item, an ad or a live room as disliked. Each
 * returns an Observable of Response<DislikeResult>.
 */
package com.ss.android.ugc.live.dislike.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.dislike.model.DislikeResult;

import io.reactivex.Observable;

public interface DislikeApi {
    @FormUrlEncoded
    @POST("/hotsoon/item/dislike/")
    Observable<Response<DislikeResult>> dislikeMedia(@Field("item_id") long mediaId, @Field("reason") String reason);

    /**
     * An ad dislike sends the ad id, with refer, reason and type as plain strings.
     */
    @FormUrlEncoded
    @POST("/hotsoon/ad/dislike/")
    Observable<Response<DislikeResult>> dislikeAd(@Field("ad_id") long id, @Field("refer") String refer,
                                                  @Field("reason") String reason, @Field("type") String type);

    /**
     * A room dislike takes two long ids, id and roomId, one after the other; callers must keep
     * them in that order.
     */
    @FormUrlEncoded
    @POST("/hotsoon/room/dislike/")
    Observable<Response<DislikeResult>> dislikeRoom(@Field("id") long id, @Field("room_id") long roomId,
                                                    @Field("request_id") String requestId, @Field("refer") String refer,
                                                    @Field("enter_from") String enterFrom, @Field("reason") String reason);
}
