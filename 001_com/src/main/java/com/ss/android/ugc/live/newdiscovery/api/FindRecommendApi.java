/*
 * Retrofit GET for the discovery recommend cards, paged by an offset and the last card id plus an
 * extra text, wrapped in the discovery ApiResponse.
 */
package com.ss.android.ugc.live.newdiscovery.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse;
import com.ss.android.ugc.live.newdiscovery.model.FindRecommendData;

import io.reactivex.Observable;

public interface FindRecommendApi {
    @GET("/hotsoon/discover/recommend/")
    Observable<ApiResponse<FindRecommendData>> getFindRecommendData(@Query("offset") int offset, @Query("last_card_id") long lastCardId, @Query("extra") String extra);
}
