/*
 * Declares two GET calls, check_in and check_out, whose response bodies stay untyped.
 */
package com.ss.android.ugc.live.session;

import com.bytedance.retrofit2.http.GET;

import io.reactivex.Observable;

public interface AppApi {
    @GET("/hotsoon/user/check_in/")
    Observable<Object> checkIn();

    @GET("/hotsoon/user/check_out/")
    Observable<Object> checkout();
}
