/*
 * Gson model for one circle entry, pairing a description text with its Circle.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.circle.Circle

data class CircleInfoStruct(
        @SerializedName("describe") val describe: String?,
        @SerializedName("circle") val circle: Circle?
)
