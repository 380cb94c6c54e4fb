/*
 * Gson model for one rank card. The four text fields are declared non-null, while icon and
 * background may be null.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.live.newdiscovery.model.CardRankIconStruct

data class RankCardStruct(
        @SerializedName("title") val title: String,
        @SerializedName("sub_title") val subTitle: String,
        @SerializedName("describe") val describe: String,
        @SerializedName("schema_url") val schema: String,
        @SerializedName("icon") val icon: CardRankIconStruct?,
        @SerializedName("background") val background: ImageModel?
)
