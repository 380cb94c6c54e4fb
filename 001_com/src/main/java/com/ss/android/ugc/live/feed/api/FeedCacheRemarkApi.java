/*
 * Sends feed query parameters to the fixed cache remark endpoint; the response body is read as an
 * untyped object.
 */
package com.ss.android.ugc.live.feed.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

public interface FeedCacheRemarkApi {
    @GET("/hotsoon/feed/cache/remark/")
    Observable<Response<Object>> remarkFeed(@QueryMap FeedQueryMap map);
}
