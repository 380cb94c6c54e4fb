/*
 * Retrofit GET that sends a search keyword and receives the matching easter egg inside the generic
 * Response, created once per search activity by its binding module.
 */
package com.ss.android.ugc.live.search.easteregg.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.search.easteregg.model.EasterEgg;

import io.reactivex.Observable;

/**
 * The easter egg, if any, for a search keyword.
 */
public interface EasterEggApi {

    @GET("/hotsoon/search/easter_egg/")
    Observable<Response<EasterEgg>> getSearchEasterEgg(@Query("keyword") String keyword);
}
