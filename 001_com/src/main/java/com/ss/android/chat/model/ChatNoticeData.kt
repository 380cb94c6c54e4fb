/*
 * Gson-mapped notice text with highlight spans that serves as both HighlightedText and Message2;
 * each accessor turns a null field into an empty value.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class NoticeData(
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("highlights")
    val highlights: List<HighlightData>? = emptyList()
) : HighlightedText, Message2 {

    override fun text(): String {
        return text ?: ""
    }

    override fun highLight(): List<HighlightData> {
        return highlights ?: emptyList()
    }


    override fun getContent(): String {
        return text ?: ""
    }
}
