/*
 * Retrofit declaration of the weather lookup: a GET to /hotsoon/weather/ that sends longitude and
 * latitude as query parameters and emits the wrapped WeatherInfo as a Flowable.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.WeatherInfo;

import io.reactivex.Flowable;

public interface InfoStickerLocationService {
    @GET("/hotsoon/weather/")
    Flowable<Response<WeatherInfo>> getLocationInfo(
            @Query("longitude") float longitude, @Query("latitude") float latitude);
}
