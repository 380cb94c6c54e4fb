/*
 * Post text limit, which Gson maps from the JSON key publish_text_limit.
 */
package com.ss.android.ugc.circle.setting.model

import com.google.gson.annotations.SerializedName

data class PicTextPostConfig(
    @SerializedName("publish_text_limit")
    val textLimit: Int
)
