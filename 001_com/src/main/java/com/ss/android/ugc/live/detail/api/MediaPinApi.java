package com.ss.android.ugc.live.detail.api;

import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/**
 * Pins a video to the top of its author's profile, or takes the pin off.
 */
public interface MediaPinApi {

    @POST("/item/{id}/pin/")
    Observable<Response<Object>> pin(@Path("id") long id);

    @POST("/item/{id}/unpin/")
    Observable<Response<Object>> unpin(@Path("id") long id);
}
