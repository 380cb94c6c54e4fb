/*
 * Declares an unbind call whose full path is given at call time through @Url.
 */
package com.ss.android.ugc.live.account.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ttapi.TTResponse;

import io.reactivex.Observable;

public interface AccountSpecialApi {


    /**
     * The host is chosen once, when the interface initializes, from the internationalization flag.
     */
    String BASE_URL = AppConfig2.IS_I18N ? "https://i18n-api.example" : "https://cn-api.example";

    /**
     * 解除第三方账号绑定
     */
    @GET
    Observable<TTResponse<Object>> unbindAccount(@Url String relievePath);

}
