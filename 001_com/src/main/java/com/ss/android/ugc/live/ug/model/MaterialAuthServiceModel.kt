/*
 * Gson model of settings for a material authorization popup: an on/off value, title, body,
 * protocol link, button labels and display limits.
 */
package com.ss.android.ugc.live.ug.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor and keys missing
 * from the JSON keep these values: enable 0, empty texts, 30 seconds, 3 shows, 30 days apart.
 */
data class MaterialAuthServiceModel(
        @SerializedName("hotsoon_material_authorization_popup_enable")
        val enable: Int = 0,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("content")
        val content: String = "",
        @SerializedName("protocol_URL")
        val url: String = "",
        @SerializedName("cancel_button_text")
        val cancelButtonText: String = "",
        @SerializedName("confirm_button_text")
        val confirmButtonText: String = "",
        @SerializedName("show_duration_seconds")
        val durationSeconds: Int = 30,
        @SerializedName("show_times")
        val maxShowTimes: Int = 3,
        @SerializedName("show_interval_days")
        val showIntervalDays: Int = 30
)
