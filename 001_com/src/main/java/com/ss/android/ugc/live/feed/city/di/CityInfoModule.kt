/*
 * Builds the city-info data layer: ServiceFactory creates the CityInfoApi interface, and that API
 * is combined with Gson and ILocation into a CityManager exposed only as CityService.
 */
package com.ss.android.ugc.live.feed.city.di

import com.google.gson.Gson
import com.ss.android.ugc.core.depend.location.ILocation
import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.live.feed.city.data.CityInfoApi
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.feed.city.data.CityManager
import com.ss.android.ugc.live.feed.city.data.CityService
import dagger.Module
import dagger.Provides

@Module
class CityInfoModule {
    @PerApplication
    @Provides
    fun provideCityApi(retrofit: ServiceFactory): CityInfoApi {
        return retrofit.create(CityInfoApi::class.java)
    }

    @PerApplication
    @Provides
    fun provideCityInfoRepository(
        cityInfoApi: CityInfoApi,
        gson: Gson,
        location: ILocation
    ): CityService {
        return CityManager(cityInfoApi, gson, location)
    }
}
