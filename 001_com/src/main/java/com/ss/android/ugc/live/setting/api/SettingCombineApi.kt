/*
 * Declares a GET endpoint that requests several setting APIs in one combined call and emits the
 * parsed Response of CombineSettingModel through an RxJava Observable.
 */
package com.ss.android.ugc.live.setting.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.setting.model.settings.CombineSettingModel
import io.reactivex.Observable

interface SettingCombineApi {

    /**
     * api_list travels as a single string, and def is nullable, so callers may pass null for it.
     */
    @GET("/tfe/api/request_combine/v1/")
    fun updateSetting(
            @Query("api_list") apiList: String,
            @Query("app") app: Int,
            @Query("default") def: Int?,
            @Query("webcast_sdk_version") version: String)
            : Observable<Response<CombineSettingModel>>
}
