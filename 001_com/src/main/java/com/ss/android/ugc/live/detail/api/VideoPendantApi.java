/*
 * Two endpoints for the video pendant: a GET that polls widget state for a given position, and a
 * parameterless POST that draws a reward. Both return Observables that run only on subscription.
 */
package com.ss.android.ugc.live.detail.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.detail.guide.WidgetResponse;
import com.ss.android.ugc.live.detail.videopendant.model.PendantReward;

import io.reactivex.Observable;

public interface VideoPendantApi {
    @GET("/hotsoon/polling/fragment/")
    Observable<Response<WidgetResponse>> getFragmentOpenResponse(@Query("position") int position);

    @POST("/hotsoon/activities/fragment/draw/")
    Observable<Response<PendantReward>> getVideoPendantReward();
}
