/*
 * Card content wrapping one optional icon record, read from icon_record.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName

data class SinglePictureContentData(@SerializedName("icon_record") val icon: CardIconStruct?) : BaseCardContent()
