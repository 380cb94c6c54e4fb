/*
 * Retrofit calls that form-post a status int to the same live push path, each emitting the
 * server's generic Response.
 */
package com.ss.android.ugc.live.manager.live.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

public interface LiveNotifyApi {
    @FormUrlEncoded
    @POST("/hotsoon/user/live_push/")
    Observable<Response<Object>> updateSelfStatus(@Field("status") int status);

    /**
     * Adds a user_id field, and the push parameter is sent under the status name.
     */
    @FormUrlEncoded
    @POST("/hotsoon/user/live_push/")
    Observable<Response<Object>> updateStatus(@Field("user_id") String userId, @Field("status") int push);
}
