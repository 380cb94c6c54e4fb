/*
 * Card content holding a nullable list of ranked icon records, read from icon_records.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName

data class CardRankContentData(@SerializedName("icon_records") val icons: List<CardRankIconStruct>?) : BaseCardContent()
