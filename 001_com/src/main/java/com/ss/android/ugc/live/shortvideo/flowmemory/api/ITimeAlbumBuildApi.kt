/*
 * Declares a Retrofit POST call that sends image tag info as one form-encoded field and emits the
 * wrapped list of time-album results as an Observable.
 */
package com.ss.android.ugc.live.shortvideo.flowmemory.api

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.shortvideo.flowmemory.model.TimeAlbumResponseModel

import io.reactivex.Observable

interface ITimeAlbumBuildApi {

    @FormUrlEncoded
    @POST("/hotsoon/item/time_album/build/")
    fun buildTimeAlbum(@Field("img_tag_info") infos:String) : Observable<Response<ArrayList<TimeAlbumResponseModel>>>
}
