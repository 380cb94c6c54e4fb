/*
 * Holds a postal address read from JSON by Gson, with each property bound to its snake_case key
 * through SerializedName.
 */
package com.ss.android.ugc.core.model.poi

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("province") val province: String,
    @SerializedName("city") val city: String,
    @SerializedName("district") val district: String,
    @SerializedName("address") val address: String,
    @SerializedName("simple_addr") val simpleAddress: String,
    @SerializedName("city_code") val cityCode: String
)
