package com.ss.android.ugc.live.account.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Security-service endpoint that says which quick logins the device environment allows. The body
 * is handed back as a String: {"message":"success","data":{"can_safety_env_one_login":..,
 * "can_aweme_quick_login":..}}.
 */
public interface AccountEnvApi {
    @GET("/passport/safe/recommend_login_type/")
    Observable<String> getRecommendLoginType(@Query("sec_uid") String secUid, @Query("scene") int scene);
}
