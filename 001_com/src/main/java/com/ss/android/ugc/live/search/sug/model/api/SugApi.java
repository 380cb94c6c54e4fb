package com.ss.android.ugc.live.search.sug.model.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.search.sug.model.item.SugItem;

import io.reactivex.Observable;

/**
 * Suggestions for what the user has typed so far.
 */
public interface SugApi {

    @GET("/hotsoon/search/sug/")
    Observable<ListResponse<SugItem>> querySug(@Query("query") String query);
}
