/*
 * Gson model for a circle block: an optional title over an optional list of circle entries, which
 * transformToFeed turns into feed rows.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName

data class CircleDataStruct(
        @SerializedName("title") val title: String?,
        @SerializedName("circles") val circles: List<CircleInfoStruct>?
)
