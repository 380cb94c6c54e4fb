/*
 * Declares the GET request that fetches flash panel data as an Observable of a Response.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import com.bytedance.retrofit2.http.GET
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.flash.base.model.FlashPannelStruct

import io.reactivex.Observable

interface FlashPannelApi {

    @GET("hotsoon/flash/panel")
    fun getPannelInfo(): Observable<Response<FlashPannelStruct>>
}
