/*
 * Declares two form-style POST endpoints for props in a room. One fetches a prop list for a room
 * id, and the other consumes a prop by sending it to a user. Each call returns an RxJava
 * Observable that wraps a DataResponse.
 */
package com.bytedance.android.livesdk.gift.domain.api;

import com.bytedance.android.live.network.response.DataResponse;
import com.bytedance.android.livesdk.gift.model.PropConsumeResult;
import com.bytedance.android.livesdk.gift.model.PropListResult;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

public interface PropApi {
   @POST("/webcast/props/mine/")
   Observable<DataResponse<PropListResult>> getPropList(@Query("room_id") long roomId);

   /**
    * This call is form-encoded. prop_def_id, count, to_user_id and is_aweme_free_gift go in the
    * body, while room_id stays in the query string. The free-gift flag is an int, not a boolean.
    */
   @POST("/webcast/props/consume/")
   @FormUrlEncoded
   Observable<DataResponse<PropConsumeResult>> sendProp(@Field("prop_def_id") long giftId
           , @Query("room_id") long roomId, @Field("count") int count, @Field("to_user_id") long toUserId, @Field("is_aweme_free_gift") int isAwemeFreeGift);
}
