/*
 * Holds one integer setting read from the "minor_unlogin_control" JSON key, defaulting to 0.
 */
package com.ss.android.ugc.core.model.setting

import com.google.gson.annotations.SerializedName

data class MinorControlSettingInfo(
    @SerializedName("minor_unlogin_control") val minorUnloginControl: Int = 0
)
