/*
 * Pairs tag text with its color string under identical fastjson and Gson keys; PoiRewardStruct
 * nests it as reward_text.
 */
package com.ss.android.ugc.live.shortvideo.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

data class PoiTextTagStruct(
    @JSONField(name = "tag_text")
    @SerializedName("tag_text") val tagText: String,
    @JSONField(name = "color")
    @SerializedName("color") val color: String
)
