package com.bytedance.android.livesdkproxy.settings;

import com.bytedance.android.live.network.response.DataResponse;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

/**
 * The live-stream settings; the caller passes the full url of its region.
 */
public interface LiveSettingApi {
    @GET
    Observable<DataResponse<JsonObject>> querySettings(@Url String url, @Query("sdk_version") String sdkVersion);
}
