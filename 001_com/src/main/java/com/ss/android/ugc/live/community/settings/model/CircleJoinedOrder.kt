/*
 * Gson-mapped sort option for joined circles: a type key plus its display title.
 */
package com.ss.android.ugc.live.community.settings.model

import com.google.gson.annotations.SerializedName

data class CircleJoinedOrder(@SerializedName("type") val type: String, @SerializedName("title") val title: String)
