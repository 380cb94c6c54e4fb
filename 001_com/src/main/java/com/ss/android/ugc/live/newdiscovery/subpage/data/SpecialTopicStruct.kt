/*
 * Gson model for a special-topic section: an optional title and its optional list of topics.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName

data class SpecialTopicStruct(
        @SerializedName("title")
        val title: String?,
        @SerializedName("topic")
        val topics: List<TopicStruct>?
)
