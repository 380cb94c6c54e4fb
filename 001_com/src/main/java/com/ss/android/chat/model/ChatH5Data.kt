/*
 * Gson model of a shared web-page message, which can also be built from H5MessageData; getContent
 * gives a bracketed text summary.
 */
package com.ss.android.chat.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.chat.H5MessageData
import com.ss.android.ugc.core.utils.ResourceUtils

data class ChatH5Data(
    @SerializedName("h5_share_icon")
    val imageUrl: String?,
    @SerializedName("h5_share_title")
    val title: String?,
    @SerializedName("h5_share_content")
    val describe: String?,
    @SerializedName("h5_share_schema_url")
    val schemaUrl: String = ""
) : Message2 {
    /**
     * Fields are mapped in order: icon to imageUrl, title to title, content to describe, and url
     * to schemaUrl.
     */
    constructor(data: H5MessageData) : this(data.icon, data.title, data.content, data.url)

    override fun getContent(): String {
        // TextUtils.isEmpty treats null and "" alike, so the title "Sale" gives "[Sale]", while a
        // missing title puts the string resource inside the brackets.
        val text = if (!TextUtils.isEmpty(title)) title else ResourceUtils.getString(R.string.d1w)
        return "[$text]"
    }
}
