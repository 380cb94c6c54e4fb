/*
 * Retrofit GET calls for one page of feed items, from a url given at call time, with query
 * parameters taken from a FeedQueryMap.
 */
package com.ss.android.ugc.live.feed.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;

import io.reactivex.Observable;

public interface FeedApi {
    @GET
    Observable<ListResponse<FeedItem>> feedInitial(@Url String url, @QueryMap FeedQueryMap map);

    @GET
    Observable<ListResponse<FeedItem>> feedAfter(@Url String url, @QueryMap FeedQueryMap map);

    /**
     * Returns a Call rather than an Observable, so the caller runs the first-page request itself,
     * either blocking with execute or through enqueue.
     */
    @GET
    Call<ListResponse<FeedItem>> feedInitialSynchronized(@Url String url, @QueryMap FeedQueryMap map);
}
