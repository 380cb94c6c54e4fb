/*
 * Card content with an item id and an optional list of icon records.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName

data class ThreePictureContentData(
    @SerializedName("item_id") val itemId: Long,
    @SerializedName("icon_records") val icons: List<CardIconStruct>?
) : BaseCardContent()
