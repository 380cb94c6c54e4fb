/*
 * Safe-mode settings that Gson reads from the JSON keys in the annotations. The Kotlin defaults
 * apply when the class is built without arguments, giving timeout 10 and pluginDelay 3.
 */
package com.ss.android.ugc.live.safemode.config

import com.google.gson.annotations.SerializedName

data class SafeModeConfig(
        @SerializedName("safe_mode_switch")
        val enable: Boolean = true,
        @SerializedName("safe_mode_time_out")
        val timeout: Int = 10,
        @SerializedName("safe_mode_clear_data_time")
        val clearDataTime: Int = 3,
        @SerializedName("safe_mode_plugin_delay")
        val pluginDelay: Int = 3,
        @SerializedName("safe_mode_enter_webview_time")
        val enterWebviewTime: Int = 4)
