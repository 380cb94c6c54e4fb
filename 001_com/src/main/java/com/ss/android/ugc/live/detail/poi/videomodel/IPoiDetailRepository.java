/*
 * Repository contract for a place page: its info as a one-shot stream, and its videos as a paged
 * listing.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.poi.PoiDetailData;
import com.ss.android.ugc.core.paging.PagingListing;

import io.reactivex.Observable;

/**
 * A place's (POI's) information and its paged list of videos.
 */
public interface IPoiDetailRepository {

    Observable<Response<PoiDetailData>> fetchPoiInfo(Double latitude, Double longitude, long poiId);

    /**
     * Returns a PagingListing rather than an Observable, so paging is handled behind this call.
     */
    PagingListing<Media> fetchPoiVideoList(Double latitude, Double longitude, long poiId, int count);
}
