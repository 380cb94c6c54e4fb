/*
 * Holds four integer settings that Gson fills from the server's content-language alert keys: an
 * enable flag, a location, an interval time and a startup count.
 */
package com.ss.android.ugc.live.setting.model

import com.google.gson.annotations.SerializedName

data class ContentLanguageDialogConfig(
        @SerializedName("vigo_content_language_alert_enable")
        val enable: Int,

        @SerializedName("vigo_content_language_alert_location")
        val region: Int,

        @SerializedName("vigo_content_language_alert_interval_time")
        val frequency: Int,

        @SerializedName("vigo_content_language_alert_startup_count")
        val startUpCount: Int
)
