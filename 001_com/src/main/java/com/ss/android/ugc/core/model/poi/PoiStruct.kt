/*
 * Immutable record of a place, read from JSON by Gson: its id, name, type code, user count,
 * address, coordinates, icon, extension data, highlight strings, distance from the user, log
 * fields and city name.
 */
package com.ss.android.ugc.core.model.poi

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel
import java.util.HashMap

/**
 * Gson matches each property by its SerializedName key rather than the Kotlin name, so for example
 * address reads "address_info" and logMap reads "log_extra".
 */
data class PoiStruct(
    @SerializedName("id")
    val id: Long,
    //名称
    @SerializedName("name")
    val name: String,
    @SerializedName("type_code")
    val typeCode: String,
    @SerializedName("user_count")
    val userCount: Int,
    @SerializedName("address_info")
    val address: Address,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("item_icon")
    val itemIcon: ImageModel,
    @SerializedName("poi_ext")
    val poiExt: PoiExtentionStruct,
    /**
     * high light 数据
     */
    @SerializedName("highlight")
    val highlights: List<String>,
    /**
     * 和用户的位置距离
     */
    @SerializedName("distance")
    val distance: Long,
    @SerializedName("log_extra")
    val logMap: HashMap<String, String>,
    /**
     * 展示城市名字
     */
    @SerializedName("city")
    val city: String
)
