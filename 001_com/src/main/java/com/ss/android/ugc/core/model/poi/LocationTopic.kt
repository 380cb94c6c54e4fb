/*
 * Maps a location topic from JSON through Gson, carrying its id both as an Int and as a string.
 */
package com.ss.android.ugc.core.model.poi

import com.google.gson.annotations.SerializedName

data class LocationTopic(
    @SerializedName("topic_id") val topicId: Int,
    @SerializedName("topic_id_str") val topicIdStr: String,
    @SerializedName("topic_title") val topicTitle: String,
    @SerializedName("schema_url") val schemaUrl: String
)
