package com.ss.android.ugc.live.search.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.search.v2.model.Word;

import io.reactivex.Observable;

/**
 * The search calls the app makes outside the search pages: the hot words shown in search boxes.
 */
public interface SearchAppApi {

    /** type says which box the words are for, such as "search_box". */
    @GET("/hotsoon/search/hot_words/")
    Observable<ListResponse<Word>> getHotWord(@Query("type") String type);
}
