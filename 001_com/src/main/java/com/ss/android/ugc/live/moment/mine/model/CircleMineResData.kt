/*
 * Gson-mapped response for one page of circles, with the cursor and has-more flag for requesting
 * the next page.
 */
package com.ss.android.ugc.live.moment.mine.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.circle.Circle

data class CircleMineResData(
    @SerializedName("circles") val circles: List<Circle>?,
    @SerializedName("max_cursor") val maxCursor: Long = 0,
    @SerializedName("has_more") val hasMore: Boolean = false)
