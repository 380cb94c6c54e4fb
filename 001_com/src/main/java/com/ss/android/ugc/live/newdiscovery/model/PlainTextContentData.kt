/*
 * Card content with plain text and an optional bottom icon image, read from the text and
 * bottom_icon fields.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class PlainTextContentData(@SerializedName("text") val text: String,
                                @SerializedName("bottom_icon") val icon: ImageModel?) : BaseCardContent()
