/*
 * Describes preload settings parsed from JSON: per-format byte sizes for feed and draw, a list of
 * draw rates, an item validity period and three network timeouts.
 */
package com.ss.android.ugc.core.model.setting

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck

/**
 * Five rates of 1.0, shared by every config that keeps the default; the list is mutable
 * underneath.
 */
@IgnoreStyleCheck
val DEFAULT_DRAW_PRELOAD_RATE: List<Float> = arrayListOf(1.0F, 1.0F, 1.0F, 1.0F, 1.0F)

/**
 * Each parameter has a default, so Kotlin also gives the class a no-argument constructor.
 */
data class PreloadConfig(
        @SerializedName("config_type") val configType: Int = 0,
        @SerializedName("feed_h264_size") val feedH264Size: Int = 460800,
        @SerializedName("feed_h265_size") val feedH265Size: Int = 628736,
        @SerializedName("draw_h264_size") val drawH264Size: Int = 1118208,
        @SerializedName("draw_h265_size") val drawH265Size: Int = 819200,
        @SerializedName("draw_preload_rate") val drawPreloadRate: List<Float> = DEFAULT_DRAW_PRELOAD_RATE,
        @SerializedName("item_valid_time") val itemValidTimeBySec: Int = 1800,
        @SerializedName("connect_timeout") val connectTimeout: Int = 10000,
        @SerializedName("read_timeout") val readTimeout: Int = 10000,
        @SerializedName("write_timeout") val writeTimeout: Int = 10000
)
