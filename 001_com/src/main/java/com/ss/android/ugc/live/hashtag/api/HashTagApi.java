/*
 * Each method builds one HTTP request against a hotsoon path and returns an RxJava Observable of
 * the server's reply. Hashtag ids go in the URL path. The two favorite lists page through offset
 * and count query parameters, and each result comes wrapped in the server's Response or
 * ListResponse envelope.
 */
package com.ss.android.ugc.live.hashtag.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionHashTag;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionMusic;

import io.reactivex.Observable;

/**
 * Retrofit service for one hashtag and for the user's favorite hashtags and songs.
 */
public interface HashTagApi {

    /** withItems 1 asks for the hashtags' videos along with them. */
    @GET("/hotsoon/hashtag/user/favorites/")
    Observable<ListResponse<CollectionHashTag>> queryFavoriteHashTagList(
            @Query("offset") int offset,
            @Query("count") int count,
            @Query("with_items") int withItems);

    /**
     * Pages the same way as the favorite hashtag list, but over the user's favorite songs.
     */
    @GET("/hotsoon/song/user/favorites/")
    Observable<ListResponse<CollectionMusic>> queryFavoriteSongList(
            @Query("offset") int offset,
            @Query("count") int count,
            @Query("with_items") int withItems);

    /** A null enterFrom is left out of the request. */
    @POST("/hotsoon/hashtag/{hashtag_id}/favorite/")
    Observable<Response<Void>> markFavorite(
            @Path("hashtag_id") long hashTagId,
            @Query("enter_from") String enterFrom);

    /**
     * Undoes markFavorite for the same hashtag id; as there, a null enterFrom drops the enter_from
     * parameter.
     */
    @POST("/hotsoon/hashtag/{hashtag_id}/cancel_favorite/")
    Observable<Response<Void>> cancelFavorite(
            @Path("hashtag_id") long hashTagId,
            @Query("enter_from") String enterFrom);

    /**
     * Fetches one hashtag's details by its id.
     */
    @GET("/hotsoon/hashtag/{hashtag_id}/")
    Observable<Response<HashTag>> query(@Path("hashtag_id") long hashTagId);
}
