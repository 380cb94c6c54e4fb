/*
 * Retrofit GET for one page of the discovery circle list, where offset and last_id mark the page
 * and the reply arrives in the discovery ApiResponse.
 */
package com.ss.android.ugc.live.newdiscovery.circle.repository;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse;
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleDataStruct;

import io.reactivex.Observable;

public interface DanceCircleApi {
    @GET("/hotsoon/discover/circle/list/")
    Observable<ApiResponse<CircleDataStruct>> getDanceCircleList(@Query("offset") int offset, @Query("last_id") long lastId);
}
