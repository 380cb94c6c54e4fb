/*
 * Gson-mapped message carrying a schema link, a title text, an image URI with its URL list, and an
 * anchor; getContent returns the title.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class TextAndImageData(
    @SerializedName("schema_url")
    val schemaUrl: String,
    @SerializedName("text")
    val title: String,
    @SerializedName("uri")
    val imgUrl: String? = "",
    @SerializedName("url_list")
    val urlList: List<String>,

    @SerializedName("anchor")
    val anchor: Anchor
) : Message2 {
    override fun getContent() = title

    override fun <T : Message2> asData(): T = super.asData<T>()
}
