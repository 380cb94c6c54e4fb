/*
 * Holds three float rates, for feed, draw and idle, each defaulting to 1.0.
 */
package com.ss.android.ugc.core.model.setting

import com.google.gson.annotations.SerializedName

data class WifiPreloadConfig(
    @SerializedName("feed") val feedRate: Float = 1.0F,
    @SerializedName("draw") val drawRate: Float = 1.0F,
    @SerializedName("idle") val idleRate: Float = 1.0F
)
