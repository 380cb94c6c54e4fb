/*
 * Declares the HTTP endpoints for the account sync feature. They read verification info, fetch a
 * bind key for a numeric product id, bind with that key, unbind a product, and switch syncing for
 * a product on or off. Each call returns an RxJava Single that emits the wrapped server response
 * once, or an error.
 */
package com.ss.android.ugc.live.manager.bind.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.ToutiaoInfo;
import com.ss.android.ugc.live.manager.bind.model.SyncKeyInfo;

import io.reactivex.Single;

public interface SyncApi {

    @GET(value = "/hotsoon/user/toutiao_verify_info/")
    Single<Response<ToutiaoInfo>> getToutiaoInfo();

    @GET(value = "/hotsoon/user/sync/key/")
    Single<Response<SyncKeyInfo>> getBindKey(@Query("product") int product);

    @FormUrlEncoded
    @POST(value = "/hotsoon/user/sync/bind/")
    Single<Response> bind(@Field("bind_key") String bind_key);

    @FormUrlEncoded
    @POST(value = "/hotsoon/user/sync/unbind/")
    Single<Response> unbind(@Field("product") int product);

    @FormUrlEncoded
    @POST(value = "/hotsoon/user/sync/sync_all/")
    Single<Response> syncAll(@Field("product") int product,
                             @Field("action") String action);
}
