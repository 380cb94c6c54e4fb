/*
 * Retrofit endpoint that returns the user's Toutiao verification info once, wrapped in the app's
 * Response envelope.
 */
package com.ss.android.ugc.live.account.verify.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.ToutiaoInfo;

import io.reactivex.Single;

public interface ToutiaoVerifyApi {
    @GET(value = "/hotsoon/user/toutiao_verify_info/")
    Single<Response<ToutiaoInfo>> toutiaoVerifyInfo();
}
