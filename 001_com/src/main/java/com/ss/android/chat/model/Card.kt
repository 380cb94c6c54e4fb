/*
 * Gson model of a system card; the image is read from the "url_list" key, and the holder hides it
 * when it is null.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class Card(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("url_list")
    val image: ImageModel?,
    @SerializedName("schema")
    val schema: String?
)
