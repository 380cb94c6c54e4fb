/*
 * Declares three GET requests on the collection endpoints: remove an item from a collection, add
 * it, or fetch its media info. Each takes the item id plus the collection and page namespaces as
 * query parameters, and emits an Observable of a Response that wraps either toast text or media
 * data.
 */
package com.ss.android.ugc.live.horizentalplayer.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.horizentalplayer.model.MediaData
import com.ss.android.ugc.live.horizentalplayer.model.ToastData
import io.reactivex.Observable

interface VideoCheckOperateApi {
    @GET(" /hotsoon/find/collection/rm_collect/")
    fun cancelCollectVideo(@Query("item_id") itemId: String, @Query("collection_namespace") collectNameSpace: String?, @Query("page_namespace") pageNameSpace: String?): Observable<Response<ToastData>>

    @GET("/hotsoon/find/collection/collect/")
    fun collectVideo(@Query("item_id") itemId: String, @Query("collection_namespace") collectNameSpace: String?, @Query("page_namespace") pageNameSpace: String?): Observable<Response<ToastData>>

    @GET("/hotsoon/find/collection/pack/")
    fun getVideoInfo(@Query("item_id") itemId: String, @Query("collection_namespace") collectNameSpace: String?, @Query("page_namespace") pageNameSpace: String?): Observable<Response<MediaData>>
}
