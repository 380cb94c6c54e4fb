/*
 * One Gson-parsed recommendation group, holding a title, a type, the moments under the "circles"
 * key (nullable) and the has_more flag.
 */
package com.ss.android.ugc.live.follow.moment.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.moment.Moment

data class MomentRecommendData(
        @SerializedName("title") val title: String,
        @SerializedName("type") val type: String,
        @SerializedName("circles") val moments: List<Moment>?,
        @SerializedName("has_more") val hasMore: Boolean
)
