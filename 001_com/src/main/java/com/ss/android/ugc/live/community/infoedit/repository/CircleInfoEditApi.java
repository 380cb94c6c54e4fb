/*
 * Retrofit-style interface for one form-encoded POST that sends updated circle fields. It returns
 * an Observable of the updated Circle wrapped in Response.
 */
package com.ss.android.ugc.live.community.infoedit.repository;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.circle.Circle;

import io.reactivex.Observable;

public interface CircleInfoEditApi {
    /**
     * privateStatus is a boxed Integer, so callers can pass null where the other fields take plain
     * values.
     */
    @FormUrlEncoded
    @POST("/hotsoon/circle/update/")
    Observable<Response<Circle>> update(
            @Field("circle_id") long circleId,
            @Field("pic_uri") String picUri,
            @Field("bulletin") String bulletin,
            @Field("member_nickname") String memberNickname,
            @Field("private_status") Integer privateStatus
    );
}
