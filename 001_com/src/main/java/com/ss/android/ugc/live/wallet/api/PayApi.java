/*
 * Retrofit endpoint that GETs the wallet's payment channels as a list of untyped objects.
 */
package com.ss.android.ugc.live.wallet.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.ListResponse;

import io.reactivex.Observable;

public interface PayApi {
    @GET("/hotsoon/wallet/payment_channels/")
    Observable<ListResponse<Object>> fetchOptionList();
}
