/*
 * Gson maps the JSON keys "link" and "text" onto these two strings.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.google.gson.annotations.SerializedName

data class LinkInfo(
    @SerializedName("link") val link: String = "",
    @SerializedName("text") val text: String = ""
)
