/*
 * Gson model for a video list section, holding an optional title, its media items and a section
 * link.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.media.Media

data class VideoListStruct (
        @SerializedName("title")
        val title: String?,
        @SerializedName("item")
        val videoItems: List<Media>?,
        @SerializedName("link")
        val schema: String?
)
