/*
 * Retrofit endpoint that fetches a circle's Moment by its id, returned as an Observable.
 */
package com.ss.android.ugc.live.tools.moment;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.model.Moment;

import io.reactivex.Observable;

public interface MomentApi {
    @GET("/hotsoon/circle/info/")
    Observable<Response<Moment>> queryMoment(@Query("circle_id") long id);
}
