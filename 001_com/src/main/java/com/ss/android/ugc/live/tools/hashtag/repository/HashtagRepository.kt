/*
 * Brings the locally stored lists of recently used hashtags and the remote hashtag endpoints
 * together behind one object. The cache methods go straight to the UsedHashTagCache and
 * UsedHashTagTitleCache singletons, so every repository instance shares the same stored lists and
 * change streams. Each IHashtagSearchApi method passes its arguments to the injected
 * hashtagSearchApi and returns that Observable unchanged.
 */
package com.ss.android.ugc.live.tools.hashtag.repository

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Path
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.shortvideo.model.HashTag
import com.ss.android.ugc.live.tools.hashtag.api.IHashtagSearchApi
import com.ss.android.ugc.live.tools.hashtag.model.HashtagSearchModel

import io.reactivex.Observable

/**
 * Implements IHashtagSearchApi by delegation, so it can be passed wherever that interface is
 * expected; the requests themselves are made by hashtagSearchApi.
 */
class HashtagRepository(private val hashtagSearchApi: IHashtagSearchApi) : IHashtagSearchApi {
    fun getUsedHashTagTitles(userId: Long): List<String> = UsedHashTagTitleCache.getUsedHashTagTitles(userId)

    fun getUsedHashTags(userId: Long): List<HashTag> = UsedHashTagCache.getUsedHashTags(userId)

    /**
     * Emits only on later puts for this userId and does not replay the stored list, so read
     * getUsedHashTagTitles first for the current value.
     */
    fun observeUsedHashTagTitles(userId: Long): Observable<List<String>> =
        UsedHashTagTitleCache.observeUsedHashTagTitles(userId)

    fun observeUsedHashTags(userId: Long): Observable<List<HashTag>> =
        UsedHashTagCache.observeUsedHashTags(userId)

    /**
     * A null tag is ignored; otherwise the tag moves to the front of the stored list and observers
     * of observeUsedHashTags for this userId get the new list.
     */
    fun putUsedHashTag(userId: Long, tag: HashTag?) {
        UsedHashTagCache.putUsedHashTag(userId, tag)
    }

    fun putUsedHashTagTitle(userId: Long, tagTitle: String?) {
        UsedHashTagTitleCache.putUsedHashTagTitle(userId, tagTitle)
    }

    /**
     * Sends the title as the form field named query; createNew does the same against the
     * create_new path.
     */
    @FormUrlEncoded
    @POST("/hotsoon/hashtag/create/")
    override fun create(@Field("query") title: String?): Observable<Response<HashTag>> =
        hashtagSearchApi.create(title)

    @FormUrlEncoded
    @POST("/hotsoon/hashtag/create_new/")
    override fun createNew(@Field("query") title: String?): Observable<Response<HashTag>> =
        hashtagSearchApi.createNew(title)

    @GET("/hotsoon/hashtag/{hashtag_id}/?")
    override fun getHashTagById(@Path("hashtag_id") hashTagId: Long): Observable<Response<HashTag>> =
        hashtagSearchApi.getHashTagById(hashTagId)

    /**
     * Pages the favorite hashtags by offset and count with no user id; the overload below puts an
     * explicit user id in the path.
     */
    @GET("/hotsoon/hashtag/user/favorites/")
    override fun getMyCollectionTag(
        @Query("offset") offset: Int, @Query("count") count: Int
    ): Observable<Response<List<HashTag>>> = hashtagSearchApi.getMyCollectionTag(offset, count)

    @GET("/hotsoon/hashtag/user/{user_id}/favorites/")
    @Deprecated("Deprecated in Java")
    override fun getMyCollectionTag(
        @Path("user_id") userId: Long, @Query("offset") offset: Int, @Query("count") count: Int
    ): Observable<Response<List<HashTag>>> = hashtagSearchApi.getMyCollectionTag(userId, offset, count)

    @GET("/hotsoon/hashtag/search/recommend/")
    override fun getSearchRecommend(): Observable<Response<List<HashTag>>> =
        hashtagSearchApi.getSearchRecommend()

    /**
     * Search pages by offset and count like the favorites call, but its results are
     * HashtagSearchModel rather than HashTag.
     */
    @GET("/hotsoon/hashtag/search/")
    override fun search(
        @Query("query") key: String?, @Query("offset") offset: Int, @Query("count") count: Int
    ): Observable<Response<List<HashtagSearchModel>>> = hashtagSearchApi.search(key, offset, count)
}
