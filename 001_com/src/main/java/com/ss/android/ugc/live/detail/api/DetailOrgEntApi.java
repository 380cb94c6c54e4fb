package com.ss.android.ugc.live.detail.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/**
 * Updates the contact phone that an enterprise account shows on its video.
 */
public interface DetailOrgEntApi {

    @FormUrlEncoded
    @POST("/enterprise/phone/update/")
    Observable<Response<Object>> updatePhone(@Field("phone") String phone, @Field("item_id") int mediaId);
}
