/*
 * Declares the block endpoints for the retrofit2 client. block and unBlock each POST a
 * form-encoded user_id and yield one Response wrapping BlockResponseData; getBlockList GETs the
 * list a page at a time, sending offset and count as query parameters, and yields an Observable of
 * BlockListData.
 */
package com.ss.android.ugc.core.depend.block;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.block.BlockListData;
import com.ss.android.ugc.core.model.block.BlockResponseData;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface UserBlockApi {
    @FormUrlEncoded
    @POST("/hotsoon/user/block/")
    Single<Response<BlockResponseData>> block(@Field("user_id") long userId);

    @FormUrlEncoded
    @POST("/hotsoon/user/unblock/")
    Single<Response<BlockResponseData>> unBlock(@Field("user_id") long userId);

    @GET("/hotsoon/user/block/list/")
    Observable<BlockListData> getBlockList(@Query("offset") int offset, @Query("count") int count);
}
