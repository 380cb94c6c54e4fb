/*
 * Declares a Retrofit GET call that fetches one page of topics for a circle, paged by max_cursor
 * and count, and emits the wrapped list through an Observable.
 */
package com.ss.android.ugc.live.tools.publish.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.model.DebateModel;

import io.reactivex.Observable;

import java.util.List;

public interface IDebateSearchApi {
    @GET("/hotsoon/circle/get_topics/")
    Observable<Response<List<DebateModel>>> getDebateRecommend(@Query("circle_id") long circle_id, @Query("max_cursor") int max_cursor, @Query("count") long count);
}
