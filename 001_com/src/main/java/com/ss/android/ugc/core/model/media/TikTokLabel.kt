/*
 * Title and URL pair parsed by Gson, both defaulting to empty.
 */
package com.ss.android.ugc.core.model.media

import com.google.gson.annotations.SerializedName

data class TikTokLabel(
        @SerializedName("title") val title: String = "",
        @SerializedName("url") val url: String = ""
)
