/*
 * Holds extended details of a point of interest. Each property is bound to the same snake_case key
 * for both Gson through SerializedName and fastjson through JSONField, so either library reads and
 * writes the same JSON shape. Nested values reuse ImageModel for the photos and recommend_items
 * lists and PoiRewardStruct for poi_reward.
 */
package com.ss.android.ugc.live.shortvideo.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

/**
 * As a data class with thirteen constructor properties, it gets equals, hashCode, copy and
 * toString over all of them, so two instances compare equal only when every list, string, number
 * and flag matches. Every property is a read-only val and declared non-nullable. The Kotlin name
 * recommend_items matches its JSON key directly, while the other multi-word properties use
 * camelCase names mapped through the annotations.
 */
data class PoiExtentionStruct(@SerializedName("telephone")
                              @JSONField(name = "telephone")
                              val telephone: List<String>,
                              @SerializedName("open_time")
                              @JSONField(name = "open_time")
                              val openTime: String,
                              @SerializedName("website")
                              @JSONField(name = "website")
                              val website: String,
                              @SerializedName("specialities")
                              @JSONField(name = "specialities")
                              val specialities: List<String>,
                              @SerializedName("introduction")
                              @JSONField(name = "introduction")
                              val introduction: String,
                              @SerializedName("rating")
                              @JSONField(name = "rating")
                              val rating: Double,
                              @SerializedName("cost")
                              @JSONField(name = "cost")
                              val cost: String,
                              @SerializedName("expired")
                              @JSONField(name = "expired")
                              val expired: Boolean,
                              @SerializedName("photos")
                              @JSONField(name = "photos")
                              val photos: List<ImageModel>,
                              @SerializedName("recommend_items")
                              @JSONField(name = "recommend_items")
                              val recommend_items: List<ImageModel>,
                              @SerializedName("sub_type")
                              @JSONField(name = "sub_type")
                              val subType: List<String>,
                              @SerializedName("tags")
                              @JSONField(name = "tags")
                              val tags: List<String>,
                              @SerializedName("poi_reward")
                              @JSONField(name = "poi_reward")
                              val poiReward: PoiRewardStruct)
