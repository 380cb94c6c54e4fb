/*
 * Gson model holding one link URL read from the JSON link_url key.
 */
package com.ss.android.ugc.flameapi.model

import com.google.gson.annotations.SerializedName

data class TaskConfig(
        @SerializedName("link_url")
        val linkUrl: String = ""
)
