/*
 * Gson model for a search content entry: optional text and average color, plus a link field
 * declared non-null.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName

data class SearchContentStruct (
        @SerializedName("content")
        val content: String?,
        @SerializedName("avg_color")
        val color: String?,
        @SerializedName("link")
        val schema: String
)
