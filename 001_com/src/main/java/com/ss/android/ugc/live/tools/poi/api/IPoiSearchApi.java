/*
 * Declares three GET endpoints for points of interest, each returning an RxJava Observable of a
 * Response wrapper: recommendations near a coordinate, a paged nearby keyword search, and one
 * POI's details by id.
 */
package com.ss.android.ugc.live.tools.poi.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.model.PoiDetail;
import com.ss.android.ugc.live.shortvideo.model.PoiNearbySearch;
import com.ss.android.ugc.live.shortvideo.model.PoiRecommend;

import io.reactivex.Observable;

public interface IPoiSearchApi {
    @GET("/hotsoon/poi/recommend/")
    Observable<Response<PoiRecommend>> getPoiRecommend(
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("count") Long count
    );

    /**
     * count and page are primitive longs here, so callers must always supply both.
     */
    @GET("/hotsoon/poi/search/nearby/")
    Observable<Response<PoiNearbySearch>> getPoiNearbySearch(
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("query") String query,
            @Query("count") long count,
            @Query("page") long page
    );

    /**
     * Coordinates are boxed Doubles here, so callers can pass null for them, while poi_id is a
     * required primitive.
     */
    @GET("/hotsoon/poi/detail/")
    Observable<Response<PoiDetail>> getPoiDetail(
            @Query("longitude") Double longitude,
            @Query("latitude") Double latitude,
            @Query("poi_id") long poiId
    );
}
