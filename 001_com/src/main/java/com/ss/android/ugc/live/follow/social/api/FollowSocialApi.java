/*
 * Retrofit service that fetches one page of social follow recommendations, count users starting at
 * offset, as an Observable of the wrapped response.
 */
package com.ss.android.ugc.live.follow.social.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.follow.social.data.model.FollowRecommendData;

import io.reactivex.Observable;

public interface FollowSocialApi {
    @GET("/hotsoon/user/social/recommend/")
    Observable<Response<FollowRecommendData>> getFollowSocial(@Query("count") int count, @Query("offset") int offset);
}
