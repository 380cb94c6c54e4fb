/*
 * A service interface for the retrofit2 client it imports: uploadEvent becomes one form-encoded
 * POST, and its parsed Response arrives on the returned Observable.
 */
package com.ss.android.ugc.live.detail.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/**
 * Reports a viewer event on a video to the server.
 */
public interface UploadEventApi {

    @FormUrlEncoded
    @POST("/item/event/upload/")
    Observable<Response<Object>> uploadEvent(@Field("log_pb") String logPb, @Field("event_type") String eventType,
                                             @Field("group_id") long groupId, @Field("extra") String extra);
}
