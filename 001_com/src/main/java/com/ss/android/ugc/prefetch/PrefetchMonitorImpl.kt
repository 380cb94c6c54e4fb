/*
 * Turns each PrefetchMonitor callback into one MonitorManager event: config loads as a status
 * rate, data fetches as a status with a duration, and cache size as a timer value.
 */
package com.ss.android.ugc.prefetch

import com.bytedance.ies.prefetch.HitState
import com.bytedance.ies.prefetch.PrefetchMonitor
import com.ss.android.ugc.core.analytics.MonitorManager
import org.json.JSONObject

/**
 * Reports the prefetch config loads, data fetches and cache size to the app monitor.
 */
class PrefetchMonitorImpl : PrefetchMonitor {

    override fun monitorLoadConfigState(service: String, state: Int, errorCode: Int, errorMsg: String?) {
        // errorMsg falls back to an empty string, so the category always holds all three keys.
        val category = JSONObject()
            .put("service", service)
            .put("error_code", errorCode)
            .put("error_msg", errorMsg ?: "")
        MonitorManager.monitorStatusRate("hybrid_prefetch_load_config", state, category)
    }

    override fun monitorFetchDataStatus(service: String, fetchTime: Long, status: Int, hitState: HitState) {
        val duration = JSONObject().put("fetch_time", fetchTime)
        // hit_state is the HitState constant's name in lower case.
        val category = JSONObject()
            .put("service", service)
            .put("hit_state", hitState.name.toLowerCase())
        MonitorManager.monitorStatusAndDuration("hybrid_prefetch_fetch_data", status, duration, category)
    }

    override fun monitorCacheSize(size: Long) {
        MonitorManager.monitorDirectOnTimer("hybrid_prefetch_cache", "cache_size", size.toFloat())
    }
}
