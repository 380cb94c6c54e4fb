/*
 * Retrofit-style GET declarations, each returning an RxJava Observable of a Response. poiId is a
 * primitive and so is always sent. The coordinates, minTime and cursor are boxed and may be null.
 * count is a primitive int and is always sent.
 */
package com.ss.android.ugc.live.detail.poi.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.poi.PoiDetailData;

import java.util.List;

import io.reactivex.Observable;

/**
 * A place's (POI's) detail page: its information, and the videos posted there, page by page.
 */
public interface PoiDetailApi {

    /**
     * One-shot fetch of the place's own data, sent with the caller's coordinates.
     */
    @GET("/poi/detail/")
    Observable<Response<PoiDetailData>> fetchPoiDetailInfo(@Query("latitude") Double latitude,
                                                           @Query("longitude") Double longitude,
                                                           @Query("poi_id") long poiId);

    /**
     * One page of the place's videos. minTime and cursor are the paging values the caller carries
     * from page to page.
     */
    @GET("/poi/item/list/")
    Observable<Response<List<Media>>> fetchContentList(@Query("latitude") Double latitude,
                                                       @Query("longitude") Double longitude,
                                                       @Query("poi_id") long poiId,
                                                       @Query("min_time") Long minTime,
                                                       @Query("cursor") Long cursor,
                                                       @Query("count") int count);
}
