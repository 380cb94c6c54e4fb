/*
 * Reports prefetch telemetry: config-load state with an error code and message, per-service fetch
 * time with status and HitState, and cache size.
 */
package com.bytedance.ies.prefetch

import org.json.JSONException

interface PrefetchMonitor {

    fun monitorLoadConfigState(
        service: String,
        state: Int,
        errorCode: Int,
        errorMsg: String?
    )

    @Throws(JSONException::class)
    fun monitorFetchDataStatus(
        service: String,
        fetchTime: Long,
        status: Int,
        hitState: HitState
    )

    fun monitorCacheSize(size: Long)
}
