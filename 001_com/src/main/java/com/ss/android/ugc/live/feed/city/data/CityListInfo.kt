/*
 * The response body of the city list request.
 */
package com.ss.android.ugc.live.feed.city.data

import com.google.gson.annotations.SerializedName

data class CityListInfo(
        val historyCity: List<CityInfo>?,
        @SerializedName("nearby_city")
        val nearbyCity: List<CityInfo>?,
        @SerializedName("city_list")
        val cityList: List<CityInfo>
)
