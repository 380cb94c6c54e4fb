/*
 * Gson-mapped config whose enable_software_rendering flag defaults to false.
 */
package com.ss.android.ugc.live.flutter

import com.google.gson.annotations.SerializedName

class FlutterConfig(
    @SerializedName("enable_software_rendering")
    var enableSoftwareRendering: Boolean = false
)
