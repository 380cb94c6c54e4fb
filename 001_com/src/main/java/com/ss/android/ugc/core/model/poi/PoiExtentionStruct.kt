/*
 * Gathers extra JSON details about a place, such as contacts, hours, rating, photos,
 * recommendations and a reward, into one Gson-mapped value. It nests ImageModel,
 * PoiRecommendStruct and PoiRewardStruct, which Gson fills from nested objects and arrays.
 */
package com.ss.android.ugc.core.model.poi

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class PoiExtentionStruct(
    @SerializedName("telephone") val telephone: List<String>,
    @SerializedName("open_time") val openTime: String,
    @SerializedName("website") val website: String,
    @SerializedName("specialities") val specialities: List<String>,
    @SerializedName("introduction") val introduction: String,
    @SerializedName("rating") val rating: Double,
    @SerializedName("cost") val cost: String,
    @SerializedName("expired") val expired: Boolean,
    @SerializedName("photos") val photos: List<ImageModel>,
    @SerializedName("recommend_items") val recommend_items: List<ImageModel>,
    @SerializedName("recommend_new_items") val recommendNewItems: List<PoiRecommendStruct>,
    @SerializedName("sub_type") val subType: List<String>,
    @SerializedName("tags") val tags: List<String>,
    @SerializedName("poi_reward") val poiReward: PoiRewardStruct,
    @SerializedName("recommend_title") val recommendTitle: String
)
