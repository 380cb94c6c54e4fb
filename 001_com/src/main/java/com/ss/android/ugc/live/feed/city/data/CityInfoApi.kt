/*
 * Network endpoint that returns the custom city list, wrapped in a response envelope, as an
 * Observable.
 */
package com.ss.android.ugc.live.feed.city.data

import com.bytedance.retrofit2.http.GET
import com.ss.android.ugc.core.model.Response
import io.reactivex.Observable

interface CityInfoApi {
    @GET("/hotsoon/custom_city_list/")
    fun getCityInfoList(): Observable<Response<CityListInfo>>
}
