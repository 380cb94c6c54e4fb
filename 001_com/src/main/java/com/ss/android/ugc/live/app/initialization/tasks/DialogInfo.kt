/*
 * Gson model for a configurable dialog. Every constructor parameter has a default, so Kotlin
 * generates a no-argument constructor and Gson leaves keys absent from the JSON at these defaults.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.google.gson.annotations.SerializedName

data class DialogInfo(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("message")
    val message: String = "",
    @SerializedName("link_info")
    val linkInfo: LinkInfo? = null,
    @SerializedName("ok")
    val ok: String = ""
)
