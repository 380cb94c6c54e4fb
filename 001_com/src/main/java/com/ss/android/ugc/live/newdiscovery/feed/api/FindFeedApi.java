package com.ss.android.ugc.live.newdiscovery.feed.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.newdiscovery.feed.data.FindFeedStruct;
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse;

import io.reactivex.Observable;

/**
 * The video feed of one discovery tab. pull_type is 1 for the first page and 2 for later pages;
 * extra is the paging value the previous page returned, absent on a first page.
 */
public interface FindFeedApi {
    @GET("/hotsoon/discover/feed/")
    Observable<ApiResponse<FindFeedStruct>> fetchFeedList(@Query("pull_type") int pullType,
                                                          @Query("tab_id") Long tabId,
                                                          @Query("extra") String extra,
                                                          @Query("title") String title,
                                                          @Query("title_key") String titleKey);
}
