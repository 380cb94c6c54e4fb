/*
 * Gson model of a manager popup with a type, a key, and an alert title and text; the JSON key
 * alert_text maps to alertContent.
 */
package com.ss.android.ugc.live.community.manager.model

import com.google.gson.annotations.SerializedName

data class CircleManagerPopUp(
        @SerializedName("type") val type: Int,
        @SerializedName("key") val key: String,
        @SerializedName("alert_title") val alertTitle: String,
        @SerializedName("alert_text") val alertContent: String) {
    companion object
}
