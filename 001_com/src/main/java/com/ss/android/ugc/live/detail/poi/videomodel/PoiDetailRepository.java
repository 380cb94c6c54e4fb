/*
 * Loads point-of-interest details and pages of its videos from the point API. fetchPoiVideoList
 * stores the location, id and count in fields and returns a paging controller that calls back into
 * createObservable for each page, so those fields must be set before any page loads. Each loaded
 * page updates the stored cursor that the next request sends.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.poi.PoiDetailData;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.detail.poi.api.PoiDetailApi;

import io.reactivex.Observable;

import java.util.List;

public class PoiDetailRepository implements ObservableLoader<Media>, IPoiDetailRepository {

    private Double latitude;
    private Double longitude;
    private long poiId;
    /**
     * Null until the first page returns, so the first request goes out without a cursor.
     */
    private Long cursor;
    private int count;

    private PoiDetailApi api;

    public PoiDetailRepository(PoiDetailApi api) {
        this.api = api;
    }

    @Override
    public Observable<Response<PoiDetailData>> fetchPoiInfo(Double latitude, Double longitude, long poiId) {
        return api.fetchPoiDetailInfo(latitude, longitude, poiId);
    }

    @Override
    public Observable<Pair<List<Media>, Extra>> createObservable(boolean pullToRefresh, Long cursor, int count) {
        return fetchContent().map(response -> Pair.create(response.data, response.extra));
    }

    private Observable<Response<List<Media>>> fetchContent() {
        // keep the cursor of the last page for the next request
        return api.fetchContentList(latitude, longitude, poiId, 20L, cursor, count).doOnNext(
                response -> cursor = response.extra.cursor);
    }

    @Override
    public PagingListing<Media> fetchPoiVideoList(Double latitude, Double longitude, long poiId, int count) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiId =poiId;
        this.count = count;

        // Pages of 20 without placeholders, loading more when 10 items remain before the end.
        return new CachedPagingController<Media>()
                .loadMoreCallback(this)
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false)
                        .setPageSize(20)
                        .setPrefetchDistance(10)
                        .build())
                .build();
    }
}
