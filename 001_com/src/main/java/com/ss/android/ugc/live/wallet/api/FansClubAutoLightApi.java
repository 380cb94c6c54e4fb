/*
 * Retrofit endpoint that GETs the fans club auto-renewal wallet page configuration, wrapped as
 * Response<ShowConfig>.
 */
package com.ss.android.ugc.live.wallet.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.wallet.model.ShowConfig;

import io.reactivex.Observable;

public interface FansClubAutoLightApi {

    @GET("/live/fansclub/auto_renewal/wallet/show/")
    Observable<Response<ShowConfig>> showFansClubAutoLightPage();
}
