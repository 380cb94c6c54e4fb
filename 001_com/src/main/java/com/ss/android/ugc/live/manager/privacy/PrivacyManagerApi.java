/*
 * Retrofit form posts behind privacy changes: one writes a named privacy value, and the other sets
 * the comment push status as text, both emitting the raw response string.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import io.reactivex.Observable;

public interface PrivacyManagerApi {
    @FormUrlEncoded
    @POST("/hotsoon/user/privacy/")
    Observable<String> setPrivacy(@Field("name") String name, @Field("value") String value);

    @FormUrlEncoded
    @POST("/hotsoon/user/push/comment/")
    Observable<String> allCommentPush(@Field("status") String status);
}
