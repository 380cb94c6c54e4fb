/*
 * Holds the guide row's message, link label and scheme link, which Gson maps from snake_case JSON
 * keys.
 */
package com.ss.android.ugc.live.tools.talk

import com.google.gson.annotations.SerializedName

data class TopicGuideModel(@SerializedName("info_content") val infoContent: String = "",
                           @SerializedName("url_text") val urlText: String = "",
                           @SerializedName("schema_url") val schemaUrl: String = "")
