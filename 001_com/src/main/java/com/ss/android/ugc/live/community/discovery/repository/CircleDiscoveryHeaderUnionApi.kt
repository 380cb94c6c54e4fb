/*
 * A Retrofit GET declaration that returns the discovery screen's combined header data (recommended
 * or joined circles, banner, debate, ranking) inside a Response envelope.
 */
package com.ss.android.ugc.live.community.discovery.repository

import com.bytedance.retrofit2.http.GET
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.community.discovery.model.CircleDiscoveryHeaderUnionData
import io.reactivex.Observable

interface CircleDiscoveryHeaderUnionApi {
    @GET("/hotsoon/janus/circle/discovery_v2/main_info/")
    fun getHeaderUnionData(): Observable<Response<CircleDiscoveryHeaderUnionData>>
}
