/*
 * Top-level Gson model for the tracker SDK: a master switch, an app id and nested per-tracker
 * settings.
 */
package com.ss.android.ugc.live.adtracker.setting.model

import com.google.gson.annotations.SerializedName

data class TrackerSDKSettings(
    @SerializedName("is_enable")
    val isEnable: Boolean = true,
    @SerializedName("appid")
    val appId: String? = 1145.toString(),
    @SerializedName("settings")
    val settings: Settings? = Settings()
) {

    /**
     * The receiver-scoped isEnable is the tracker's own flag, and both it and the master switch
     * must be true. Null settings yield false, for example master true with c2s false.
     */
    fun isC2SEnable() = settings?.c2SSetting?.run { isEnable && this@TrackerSDKSettings.isEnable } ?: false
    fun isMMAEnable() = settings?.mmaSettings?.run { isEnable && this@TrackerSDKSettings.isEnable } ?: false
    fun isGAEnable() = settings?.gaSettings?.run { isEnable && this@TrackerSDKSettings.isEnable } ?: false
}
