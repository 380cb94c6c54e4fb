/*
 * Gson-mapped guide bubble payload. Each property is read from the JSON key named in its
 * SerializedName, and both text fields are nullable.
 */
package com.ss.android.ugc.live.main.bubble

import com.google.gson.annotations.SerializedName

data class MainGuideBubble(
        @SerializedName("id")
        val id: Long,
        @SerializedName("login_text")
        val loginText: String?,
        @SerializedName("unlogin_text")
        val unLoginText: String?,
        @SerializedName("show_type")
        val showType: Long,
        @SerializedName("guide_target")
        val guideTarget: String
)
