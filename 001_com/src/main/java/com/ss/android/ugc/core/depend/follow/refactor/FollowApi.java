/*
 * Declares form-encoded POST endpoints that change the relation to another user, each returning an
 * Observable of a Response that wraps a FollowPair. The follow, unfollow and cancel-request calls
 * send the target id as the to_user_id form field. The followLegacy and unfollowLegacy pair
 * instead puts a numeric id into the URL path. Every method also takes a map whose entries are
 * sent as extra form fields.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.follow.FollowPair;

import io.reactivex.Observable;

import java.util.Map;

public interface FollowApi {
    @FormUrlEncoded
    @POST("/hotsoon/interact/relation/_follow/")
    Observable<Response<FollowPair>> follow(@Field("to_user_id") String uid, @FieldMap Map<String, String> headParams);

    @FormUrlEncoded
    @POST("/hotsoon/interact/relation/_unfollow/")
    Observable<Response<FollowPair>> unfollow(@Field("to_user_id") String uid, @FieldMap Map<String, String> headParams);


    @FormUrlEncoded
    @POST("/hotsoon/user/{uid}/_follow/")
    Observable<Response<FollowPair>> followLegacy(@Path("uid") long uid, @FieldMap Map<String, String> headParams);

    @FormUrlEncoded
    @POST("/hotsoon/user/{uid}/_unfollow/")
    Observable<Response<FollowPair>> unfollowLegacy(@Path("uid") long uid, @FieldMap Map<String, String> headParams);

    @FormUrlEncoded
    @POST("/hotsoon/interact/relation/_cancel_follow/")
    Observable<Response<FollowPair>> cancelRequest(@Field("to_user_id") String uid, @FieldMap Map<String, String> headParams);


}
