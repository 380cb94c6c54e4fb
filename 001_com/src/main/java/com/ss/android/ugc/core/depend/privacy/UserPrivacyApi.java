/*
 * Retrofit endpoint that posts one privacy setting to the server.
 */
package com.ss.android.ugc.core.depend.privacy;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Single;

public interface UserPrivacyApi {
    /**
     * Sends name and value as form-encoded fields; the response body is left as an untyped Object.
     */
    @FormUrlEncoded
    @POST("/hotsoon/user/privacy/")
    Single<Response<Object>> setPrivacy(@Field("name") String name, @Field("value") String value);
}
