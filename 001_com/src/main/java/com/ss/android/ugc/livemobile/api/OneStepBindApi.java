package com.ss.android.ugc.livemobile.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Binds the mobile number that the carrier vouched for (one-step bind). The body comes back as
 * the raw passport answer: {"message":"success","data":{user...}} or an error in data.
 */
public interface OneStepBindApi {
    @FormUrlEncoded
    @POST("/passport/mobile/one_login_bind/")
    Observable<String> oneStepBind(@Field("token") String token, @Field("from") String from);
}
