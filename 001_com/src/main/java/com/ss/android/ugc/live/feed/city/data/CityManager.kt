/*
 * Keeps the chosen city in memory and pushes each new city code to subscribers. It also keeps a
 * newest-first history of chosen cities, saved as JSON in a local property. Fetched city lists
 * have that history merged in.
 */
package com.ss.android.ugc.live.feed.city.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.location.ILocation
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.live.setting2.Properties
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Type

class CityManager(private val cityInfoApi: CityInfoApi, private val gson: Gson, private val location: ILocation) : CityService {
    private var currentCity: CityInfo? = null
    private val gsonType: Type = object : TypeToken<ArrayList<CityInfo>>() {}.type
    private val currentCityCodeSubject: PublishSubject<String> = PublishSubject.create()
    @JvmField
    var historyCityList: ArrayList<CityInfo> = try {
        // Loads the saved history, and any exception while parsing gives an empty list.
        gson.fromJson<ArrayList<CityInfo>>(Properties.LOCAL_LOCATION_CITY_HISTORY.value, gsonType)
    } catch (ex: Exception) {
        arrayListOf<CityInfo>()
    }

    init {
        currentCityCodeSubject.onNext("")
    }

    override fun subscribeCurrentCityCode(): PublishSubject<String> {
        return currentCityCodeSubject
    }

    override fun getCurrentCityCode(): String {
        return currentCity?.cityCode ?: ""
    }

    override fun getCityListInfo(): Observable<CityListInfo> {
        return cityInfoApi.getCityInfoList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data.copy(historyCity = if (historyCityList.size > 0) historyCityList else null) }
    }

    override fun getCurrentCityName(): String {
        // Uses the chosen city first, then the located locality without the location suffix, then
        // a placeholder for an unknown city.
        return (currentCity?.name
            ?: location.address?.locality
                ?.replace(ResUtil.getString(R.string.main_location_suffix), ""))
            ?: ResUtil.getString(R.string.main_choose_city_unknown)
    }

    override fun chooseCity(city: CityInfo) {
        currentCity = city
        currentCityCodeSubject.onNext(city.cityCode)
        // Removing an earlier copy of the same city moves it to the front, so [A,B,C] with B
        // chosen becomes [B,A,C].
        historyCityList.remove(historyCityList.lastOrNull { it.cityCode == city.cityCode })
        // When the list holds exactly six entries, the oldest one is dropped before the new city
        // is inserted.
        if (historyCityList.size == 6) {
            historyCityList.remove(historyCityList[5])
        }
        historyCityList.add(0, city)
        Properties.LOCAL_LOCATION_CITY_HISTORY.value = gson.toJson(historyCityList, gsonType)
    }

    companion object
}
