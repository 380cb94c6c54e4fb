/*
 * Retrofit endpoints for the diamond store, each returning an RxJava Observable. They list charge
 * deals by type, buy one deal, exchange flame for diamonds, and load recharge options along with a
 * default currency extra.
 */
package com.ss.android.ugc.live.wallet.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.BaseListResponse;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.live.wallet.model.ChargeDeal2;
import com.ss.android.ugc.live.wallet.model.DefaultCurrencyExtra;
import com.ss.android.ugc.live.wallet.model.VigoRechargeBean;

import io.reactivex.Observable;

public interface ChargeDealApi {
    @GET("/hotsoon/diamond/")
    Observable<ListResponse<ChargeDeal2>> getChargeDealList(@Query("type") String type);

    /**
     * The deal id fills the {dealId} path segment. way, email, pay_currency and pay_method are
     * sent as query parameters, and the response wraps an OrderInfo.
     */
    @GET("/hotsoon/diamond/{dealId}/_buy/")
    Observable<Response<OrderInfo>> createOrder(@Path("dealId") long dealId, @Query("way") String way,
                                                @Query("email") String email, @Query("pay_currency") String payCurrency,
                                                @Query("pay_method") String payMethod);

    /**
     * The diamond id is sent as a string query parameter, and the response body is left as an
     * untyped Object.
     */
    @GET("/hotsoon/wallet/pay/")
    Observable<Response<Object>> flameChangeDiamond(@Query("diamond_id") String diamondId,
                                                    @Query("way") String way);

    @GET("/hotsoon/wallet/vigo_recharge/")
    Observable<BaseListResponse<VigoRechargeBean, DefaultCurrencyExtra>> vigoRecharge();
}
