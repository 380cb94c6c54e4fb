/*
 * Retrofit GETs for two discovery subpages, each taking only a pull type and returning its own
 * data type inside the discovery ApiResponse envelope.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse;
import com.ss.android.ugc.live.newdiscovery.subpage.data.EncyclopediaData;
import com.ss.android.ugc.live.newdiscovery.subpage.data.SquareDanceData;

import io.reactivex.Observable;

/**
 * The discovery third pages. pull_type is 1 for the first load and 2 for later loads.
 */
public interface DiscoverySubpageApi {
    /**
     * No offset or cursor is sent, so a later load differs from the first only by its pull_type.
     */
    @GET("/hotsoon/discover/encyclopedia/")
    Observable<ApiResponse<EncyclopediaData>> getEncyclopediaData(@Query("pull_type") int pullType);

    @GET("/hotsoon/discover/square_dance/")
    Observable<ApiResponse<SquareDanceData>> getSquareDanceData(@Query("pull_type") int pullType);
}
