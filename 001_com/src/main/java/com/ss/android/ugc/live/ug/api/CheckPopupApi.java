/*
 * Retrofit GET declaration that sends a scene as a query parameter and emits a response wrapping
 * string-to-integer map.
 */
package com.ss.android.ugc.live.ug.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;

import java.util.Map;

import io.reactivex.Observable;

public interface CheckPopupApi {
    @GET("/hotsoon/ug/popup/check/")
    Observable<Response<Map<String, Integer>>> checkPopup(@Query("scene") String scene);
}
