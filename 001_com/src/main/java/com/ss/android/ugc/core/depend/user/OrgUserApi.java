/*
 * Retrofit endpoint for joining an organization.
 */
package com.ss.android.ugc.core.depend.user;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Single;

public interface OrgUserApi {
    /**
     * Sends the id as the organization_id form field; the response body is left untyped.
     */
    @FormUrlEncoded
    @POST("/hotsoon/user/organization/join/")
    Single<Response<Object>> joinOrg(@Field("organization_id") String id);
}
