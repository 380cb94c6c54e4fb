/*
 * Contract for loading the city list, choosing a city, and reading or observing the current city
 * code and name.
 */
package com.ss.android.ugc.live.feed.city.data

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

interface CityService {
    fun getCityListInfo(): Observable<CityListInfo>
    fun chooseCity(city: CityInfo)
    fun getCurrentCityCode(): String
    fun getCurrentCityName(): String
    // 可以订阅到最新选中的"CityCode"
    fun subscribeCurrentCityCode(): PublishSubject<String>
}
