/*
 * Declares the reactive settings fetch that returns the response body as a raw JSON object, sent
 * to a host chosen once, when the interface is first initialized, from the international build
 * flag.
 */
package com.ss.android.ugc.live.setting.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.gson.JsonObject;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ttapi.TTResponse;

import io.reactivex.Observable;

public interface TTSettingApi {
    String BASE_URL = AppConfig2.IS_I18N ? "https://api.global.example" : "https://api.cn.example";

    @GET("/service/settings/v2/")
    Observable<TTResponse<JsonObject>> getTTSetting(
        @Query("app") int aid,
        @Query("default") Integer appDefault
    );
}
