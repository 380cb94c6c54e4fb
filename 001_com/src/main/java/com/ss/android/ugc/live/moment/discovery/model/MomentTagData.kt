/*
 * Gson model for one tag; the JSON field title maps to name.
 */
package com.ss.android.ugc.live.moment.discovery.model

import com.google.gson.annotations.SerializedName

data class MomentTagData(
    @SerializedName("title")
    val name: String,
    @SerializedName("type")
    val type: String
)
