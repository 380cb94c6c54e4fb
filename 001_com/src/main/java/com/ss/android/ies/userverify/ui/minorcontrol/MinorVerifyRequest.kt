/*
 * Declares the three network calls of minor verification, each returning an Observable of a
 * Response wrapper. The status query and the Zhima submit use absolute URLs, while the manual
 * submit sends its whole payload as one "data" query value.
 */
package com.ss.android.ies.userverify.ui.minorcontrol

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.ss.android.ies.userverify.model.VerifyResult
import com.ss.android.ies.userverify.model.VerifyStatus
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyResult
import io.reactivex.Observable

interface MinorVerifyRequest {
    /**
     * The argument is sent as the zhima_token query parameter despite its name.
     */
    @GET("https://webcast.app.example/webcast/certification/minor/query/")
    fun getZhimaVerifyStatus(@Query("zhima_token") idCard: String): Observable<Response<VerifyStatus>>

    /**
     * Kotlin fills in the fixed return_url when a caller passes only the ID and name.
     */
    @FormUrlEncoded
    @POST("https://webcast.app.example/webcast/certification/minor/submit/")
    fun startZhimaVerify(@Field("cert_id")
                         idCard: String,
                         @Field("real_name") name: String,
                         @Field("return_url") url: String = "snssdk1112://minor_control_verify"): Observable<Response<ZhimaVerifyResult>>

    /**
     * This relative path is resolved against the base URL of whatever ServiceFactory built the
     * service.
     */
    @POST("/hotsoon/user/minor_manual_verify/")
    fun startManualVerify(@Query("data") data:String): Observable<Response<VerifyResult>>
}
