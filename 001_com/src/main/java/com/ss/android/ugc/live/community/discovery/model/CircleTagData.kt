/*
 * Gson model of a tag, made of a display name and a string type.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName

data class CircleTagData(
        @SerializedName("title") val name: String,
        @SerializedName("type") val type: String
)
