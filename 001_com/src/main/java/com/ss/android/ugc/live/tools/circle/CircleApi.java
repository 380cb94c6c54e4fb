/*
 * Retrofit endpoint that queries one circle by id.
 */
package com.ss.android.ugc.live.tools.circle;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.model.Circle;

import io.reactivex.Observable;

public interface CircleApi {
    @GET("/hotsoon/circle/info/")
    Observable<Response<Circle>> queryCircle(@Query("circle_id") long circleId);
}
