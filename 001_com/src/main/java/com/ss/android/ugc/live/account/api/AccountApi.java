/*
 * Declares the account HTTP endpoints, each returning an RxJava Observable for the call.
 * shuangCard gets a typed Response wrapper. The other three get the raw body as a String, and two
 * of them send form-encoded fields.
 */
package com.ss.android.ugc.live.account.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.account.config.ShuangCardInfo;

import io.reactivex.Observable;

public interface AccountApi {

    @GET("/hotsoon/user/shuangcard/")
    Observable<Response<ShuangCardInfo>> shuangCard();

    @GET("/passport/vcd/get_auth_account/")
    Observable<String> obtainAuthAccount();

    @FormUrlEncoded
    @POST("/passport/account/remove/")
    Observable<String> removeAccount(@Field("removed_user_id") long userId);

    @FormUrlEncoded
    @POST("/hotsoon/user/account_unbind/")
    Observable<String> unbindWithdrawAccount(@Field("account_type") String accountType);

}
