/*
 * Declares a GET endpoint that fetches a list for a room and anchor, filtered by link status, and
 * returns it as an Observable of a wrapped ListPlayerInfoData.
 */
package com.ss.android.ugc.live.live.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.network.provider.NetworkComponent
import com.ss.android.ugc.live.live.model.ListPlayerInfoData

import io.reactivex.Observable

interface LiveAudioLinkApi {
  companion object {
    /**
     * Each call builds a new proxy from the retrofit instance of the NetworkComponent binding.
     */
    fun create(): LiveAudioLinkApi = GraphProvider.binding(NetworkComponent::class.java)
        .retrofit().create(LiveAudioLinkApi::class.java)
  }

  /**
   * 直播间通话列表
   */
  @GET("https://live-api.example/webcast/linkmic_audience/list/")
  fun getList(@Query("room_id") roomId: Long, @Query("anchor_id") anchorId: Long, @Query("link_status")
  type: Int): Observable<Response<ListPlayerInfoData>>

}
