/*
 * Declares the form-encoded Retrofit POST calls used when publishing. Two calls exchange an access
 * key for upload auth data, one posts an item from a field map, and one attaches a sound id to a
 * posted item named in the path.
 */
package com.ss.android.ugc.live.tools.publish.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.network.fastfeed.AfterBoot;
import com.ss.android.ugc.live.tools.publish.model.UploadWrapper;
import com.ss.android.ugc.live.tools.publish.model.AuthKeyData;

import io.reactivex.Observable;

import java.util.Map;

public interface IPublishApi {
    @FormUrlEncoded
    @AfterBoot
    @POST("/hotsoon/item/upload/auth_key/")
    Observable<Response<AuthKeyData>> getAuthKey(@Field("access_key") String accessKey);

    @FormUrlEncoded
    @POST("/hotsoon/item/upload/attachment_auth_key/")
    Observable<Response<AuthKeyData>> getAuthKeyWithoutLogin(@Field("access_key") String accessKey);

    @FormUrlEncoded
    @POST("/hotsoon/item/post/")
    Observable<Response<UploadWrapper>> publishItem(@FieldMap(encode = true) Map<String, String> fields);

    /**
     * The response type is a raw Response, so callers get no typed payload from this call.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/{item_id}/karaoke_original_sound/")
    Observable<Response> uploadOriginVoice(@Path("item_id") long id, @Field("karaoke_original_sound_id") String vid);
}
