/*
 * Declares Retrofit endpoints for SMS checks and for unbinding a withdraw account. Each one POSTs
 * form-encoded fields and returns an RxJava Observable of the server Response.
 */
package com.ss.android.ugc.live.wallet.api

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.wallet.model.NeedCheckModel
import com.ss.android.ugc.live.wallet.model.SmsRequestModel
import io.reactivex.Observable

interface WithDrawVerifyApi {
    @FormUrlEncoded
    @POST("/hotsoon/sms/request/")
    fun smsRequest(@Field("function") function: String): Observable<Response<SmsRequestModel>>

    @FormUrlEncoded
    @POST("/hotsoon/sms/need_check/")
    fun smsNeedCheck(@Field("function") function: String): Observable<Response<NeedCheckModel>>

    /**
     * The body type is Void, so callers can read only the Response status for this call.
     */
    @FormUrlEncoded
    @POST("/hotsoon/sms/valid/")
    fun verifySms(@Field("function") function: String, @Field("sms_code") smsCode: String): Observable<Response<Void>>

    /**
     * The Kotlin parameter accountName is sent under the form field name account_type.
     */
    @FormUrlEncoded
    @POST("/hotsoon/user/account_unbind/")
    fun unbindWithdrawAccount(@Field("account_type") accountName: String,
                              @Field("account") account: String): Observable<Response<Void>>
}
