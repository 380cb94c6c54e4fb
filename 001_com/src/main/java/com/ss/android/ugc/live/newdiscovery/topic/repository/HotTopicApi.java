/*
 * Retrofit GET for a page of the discovery topic list, paged by offset and last_id, with the
 * topics in the discovery ApiResponse.
 */
package com.ss.android.ugc.live.newdiscovery.topic.repository;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse;
import com.ss.android.ugc.live.newdiscovery.subpage.data.SpecialTopicStruct;

import io.reactivex.Observable;

public interface HotTopicApi {
    @GET("/hotsoon/discover/topic/list/")
    Observable<ApiResponse<SpecialTopicStruct>> getTopicList(@Query("offset") int offset, @Query("last_id") long lastId);
}
