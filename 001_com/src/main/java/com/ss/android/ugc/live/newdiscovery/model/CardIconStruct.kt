package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

/**
 * Card中的图标
 */
data class CardIconStruct(
        @SerializedName("icon")             val icon: ImageModel,
        @SerializedName("icon_title")       val iconTitle: String,
        @SerializedName("icon_sub_title")   val iconSubTitle: String,
        @SerializedName("schema_url")       val schema: String
)
