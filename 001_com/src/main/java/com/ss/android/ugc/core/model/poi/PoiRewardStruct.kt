/*
 * Immutable record of a place's reward activity, read from JSON by Gson: a reward flag, a
 * description, an icon and a text tag.
 */
package com.ss.android.ugc.core.model.poi

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

/**
 * Each property reads the JSON key in its SerializedName annotation, so renaming a property leaves
 * the JSON format unchanged.
 */
data class PoiRewardStruct (
    @SerializedName("is_reward")
    val isReward:Boolean,
    @SerializedName("reward_activity_describe")
    val rewardActivityDesc:String,
    @SerializedName("icon")
    val icon: ImageModel,
    @SerializedName("reward_text")
    val rewardText: PoiTextTagStruct
)
