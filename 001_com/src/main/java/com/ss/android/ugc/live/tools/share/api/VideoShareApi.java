/*
 * Declares a Retrofit-style GET to the share SDK verification endpoint, sending the caller's app
 * key, package name, signature, SDK version and caller info as query parameters.
 */
package com.ss.android.ugc.live.tools.share.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

public interface VideoShareApi {
    @GET("/hotsoon/share/sdk_verify/")
    Observable<Response> doJudgingOpenration(@Query("app_key") String appkey, @Query("pkg_name") String pkgName,
                                             @Query("signature") String signature, @Query("sdk_version") String sdkVersion,
                                             @Query("caller_info") String callerInfo);
}
