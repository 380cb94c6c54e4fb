/*
 * Declares a form-encoded POST that fetches an upload auth key as an Observable of
 * Response<UploadAuthKey>. By default, params is sent as 0 and access_key as an empty string.
 */
package com.ss.android.ugc.core.upload

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.network.fastfeed.AfterBoot
import io.reactivex.Observable

interface ImageAuthKeyApi {

    @AfterBoot
    @FormUrlEncoded
    @POST("/hotsoon/item/upload/auth_key/")
    fun getAuthKey(@Field("params") fakeParams: Int = 0,
                   @Field("access_key") accesskey: String = ""): Observable<Response<UploadAuthKey>>

}
