/*
 * Fetches a page of gossip items from a fixed endpoint, bounded by max_time and min_time, with
 * count sent as a long.
 */
package com.ss.android.ugc.live.follow.gossip.model.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;

import io.reactivex.Observable;

public interface GossipApi {
    @GET("/hotsoon/gossip/list/")
    Observable<ListResponse<GossipItem>> getGossipList(@Query("max_time") long maxTime, @Query("min_time") long minTime, @Query("count") long count);
}
