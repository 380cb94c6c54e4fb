/*
 * Declares a Retrofit-style endpoint that asks the server for ads to insert into a user's
 * published-items list. The client sends what it already shows and gets the ads back as an RxJava
 * stream.
 */
package com.ss.android.ugc.live.profile.publish.ad;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;

import io.reactivex.Observable;

public interface IProfileAdQueryApi {
    /**
     * Each argument becomes one query parameter; the int and the boolean are sent in their text
     * form.
     */
    @GET("/hotsoon/item/profile/published_list_insert_ad/")
    Observable<ListResponse<InsertAd>> getInsertAds(@Query("front_ids") String excludedIds,
                                                    @Query("watching_items") String watchingIds,
                                                    @Query("to_user_id") String userId,
                                                    @Query("current_items") int currentItemCount,
                                                    @Query("has_more") boolean currentListHasMore);
}
