/*
 * Gson model for one topic shown in a hot-topic row: title, description, schema URL, image, a
 * numeric useful value and a tag, all nullable.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class TopicStruct(
        @SerializedName("title")
        val title: String?,
        @SerializedName("describe")
        val describe: String?,
        @SerializedName("schema_url")
        val scheme: String?,
        @SerializedName("image")
        val image: ImageModel?,
        @SerializedName("useful_value")
        val usefulValue: Long?,
        @SerializedName("tag")
        val tag: String?
)
