/*
 * Retrofit GET calls that page search results from a caller-given url by max_time, offset and
 * count, with a req_from string sent along.
 */
package com.ss.android.ugc.live.feed.search;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;

import io.reactivex.Observable;

public interface SearchLoadMoreApi {
    @GET
    Observable<ListResponse<FeedItem>> feedInitial(@Url String url, @Query("max_time") long maxTime, @Query("offset") long offset, @Query("count") int count, @Query("req_from") String reqFrom);

    /**
     * Takes exactly the same parameters as feedInitial, so only the url passed in tells the two
     * requests apart.
     */
    @GET
    Observable<ListResponse<FeedItem>> feedAfter(@Url String url, @Query("max_time") long maxTime, @Query("offset") long offset, @Query("count") int count, @Query("req_from") String reqFrom);
}
