/*
 * Declares the hashtag HTTP endpoints for a retrofit2-style client. Each call returns an RxJava
 * Observable of a Response wrapper, and the list calls are paged with offset and count.
 */
package com.ss.android.ugc.live.tools.hashtag.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagSearchModel;

import io.reactivex.Observable;

import java.util.List;

public interface IHashtagSearchApi {
    @GET("/hotsoon/hashtag/search/")
    Observable<Response<List<HashtagSearchModel>>> search(
            @Query("query") String query,
            @Query("offset") int offset,
            @Query("count") int count);

    @GET("/hotsoon/hashtag/user/favorites/")
    Observable<Response<List<HashTag>>> getMyCollectionTag(
            @Query("offset") int offset,
            @Query("count") int count);

    /**
     * Overload of the call above that puts a user id into the path; both take the same offset and
     * count paging.
     */
    @GET("/hotsoon/hashtag/user/{user_id}/favorites/")
    Observable<Response<List<HashTag>>> getMyCollectionTag(
            @Path("user_id") long userId,
            @Query("offset") int offset,
            @Query("count") int count);

    @GET("/hotsoon/hashtag/search/recommend/")
    Observable<Response<List<HashTag>>> getSearchRecommend();

    /**
     * Both create calls send the query as a form-encoded POST field and return a single HashTag in
     * the response.
     */
    @FormUrlEncoded
    @POST("/hotsoon/hashtag/create/")
    Observable<Response<HashTag>> create(@Field("query") String query);

    @FormUrlEncoded
    @POST("/hotsoon/hashtag/create_new/")
    Observable<Response<HashTag>> createNew(@Field("query") String query);

    /**
     * Fetches one hashtag by the id substituted into the path.
     */
    @GET("/hotsoon/hashtag/{hashtag_id}/?")
    Observable<Response<HashTag>> getHashTagById(@Path("hashtag_id") long hashtagId);
}
