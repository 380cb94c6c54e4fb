/*
 * Retrofit-style declaration of the tab-list GET request. Both int flags become query parameters,
 * and the response is a ListResponse of TabItem.
 */
package com.ss.android.ugc.live.main.tab.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import io.reactivex.Observable;

public interface FeedTabApi {
    @GET("/hotsoon/tab/")
    Observable<ListResponse<TabItem>> queryTab(@Query("sidebar_style_new") int newStyle, @Query("nav_user") int navUser);
}
