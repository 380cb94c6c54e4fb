/*
 * Gson-mapped remote rule for one url prefix and request source, giving an immediate-use window
 * and a reuse window that FeedCacheRecord checks.
 */
package com.ss.android.ugc.live.feed.repository

import com.google.gson.annotations.SerializedName
import com.ss.android.permission.HashUtils

data class FeedCacheUrlConfig(
    @SerializedName("url")
    val url: String,
    @SerializedName("req_from")
    val reqFrom: String,
    @SerializedName("request_delay")
    val delayBySec: Long,
    @SerializedName("use_immediately")
    val usable: FeedCacheTime?,
    @SerializedName("use_notify_server")
    val reUsable: FeedCacheTime?
) {
    /**
     * The hash covers only url and reqFrom, while the data-class equals still compares all fields.
     */
    override fun hashCode(): Int {
        return HashUtils.hashCodeGeneric(url, reqFrom)
    }

    fun isValidTime(systemTime: Long): Boolean {
        // Non-positive timestamps count as never cached; otherwise a hit in either window is
        // enough.
        if (systemTime <= 0) {
            return false
        }
        val intervalBySec = (System.currentTimeMillis() - systemTime).toFloat() / 1000
        return usable?.isHit(intervalBySec) ?: false || reUsable?.isHit(intervalBySec) ?: false
    }
}
