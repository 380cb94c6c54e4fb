/*
 * Gson model of a system notice's text and highlight ranges, plus the sender's account. getContent
 * and text() turn a null text into "", and highLight() turns null highlights into an empty list,
 * since an explicit JSON null can override the Kotlin defaults.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class SystemNotice(
    @SerializedName("avatar_info")
    val account: AccountInfo?,
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("highlights")
    val highlights: List<HighlightData>? = listOf()
) : HighlightedText, Message2 {
    override fun getContent(): String = text ?: ""

    override fun text(): String = text ?: ""
    override fun highLight(): List<HighlightData> = highlights ?: listOf()
}
