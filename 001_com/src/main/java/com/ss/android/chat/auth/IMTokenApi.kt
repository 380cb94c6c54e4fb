/*
 * GET endpoint returning the chat access token inside the app's Response wrapper.
 */
package com.ss.android.chat.auth

import com.bytedance.retrofit2.http.GET
import com.ss.android.ugc.core.model.Response
import io.reactivex.Observable

interface IMTokenApi {
    @GET("/hotsoon/ichat/token/")
    fun getIChatToken(): Observable<Response<IChatAccessToken>>
}
