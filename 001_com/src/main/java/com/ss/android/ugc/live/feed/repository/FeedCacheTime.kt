/*
 * Inclusive range of cache age in seconds; e.g. from 0 to 30 hits 30.0 but not 30.5.
 */
package com.ss.android.ugc.live.feed.repository

import com.google.gson.annotations.SerializedName

data class FeedCacheTime(
    @SerializedName("from")
    val from: Long,
    @SerializedName("to")
    val to: Long
) {
    fun isHit(intervalBySec: Float): Boolean {
        return from <= intervalBySec && intervalBySec <= to
    }
}
