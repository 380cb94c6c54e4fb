/*
 * Requests a section of follow recommendations by offset and count, with the only_users flag sent
 * as a query parameter; the result is a RecommendSection.
 */
package com.ss.android.ugc.live.follow.recommend.model.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendSection;

import io.reactivex.Observable;

public interface FollowRecommendApi {
    @GET("/hotsoon/user/follow/recommend/")
    Observable<Response<RecommendSection>> getRecommendData(@Query("offset") int offset, @Query("count") int count, @Query("only_users") boolean onlyUsers);
}
