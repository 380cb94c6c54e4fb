/*
 * Holds reward data for parsing or writing with either fastjson or Gson, because every property
 * carries the same snake_case key for both libraries.
 */
package com.ss.android.ugc.live.shortvideo.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

/**
 * The icon and reward_text keys map to nested objects, read as ImageModel and PoiTextTagStruct.
 */
data class PoiRewardStruct(
    @JSONField(name = "is_reward")
    @SerializedName("is_reward") val isReward: Boolean,
    @JSONField(name = "reward_activity_describe")
    @SerializedName("reward_activity_describe") val rewardActivityDescribe: String,
    @JSONField(name = "icon")
    @SerializedName("icon") val icon: ImageModel,
    @JSONField(name = "reward_text")
    @SerializedName("reward_text") val rewardText: PoiTextTagStruct
)
