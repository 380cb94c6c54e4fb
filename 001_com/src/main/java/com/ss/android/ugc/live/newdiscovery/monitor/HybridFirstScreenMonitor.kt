/*
 * Sends page events and first-screen durations to the hybrid monitor taken from the dependency
 * graph, and always tags them with the native platform. monitorFirstScreen copies the caller's
 * JSON, adds the stage and duration, and passes the result to monitor as one event.
 */
package com.ss.android.ugc.live.newdiscovery.monitor

import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.web.IHSHybridMonitor
import org.json.JSONObject

class HybridFirstScreenMonitor : PageMonitor {

    override fun monitor(event: String, pageUrl: String, pageId: String?, bizId: String?, metric: JSONObject?, category: JSONObject?, extra: JSONObject?) {
        // The hybrid monitor is looked up from the graph on every call, and the last argument is
        // always null.
        GraphProvider.combinationGraph().provideIHSHybridMonitor().monitor(event, pageUrl, pageId, bizId, IHSHybridMonitor.HSHybridMonitorPlatform.PLATFORM_NATIVE, metric, category, extra, null)
    }

    override fun monitorFirstScreen(
        stage: FirstScreenStage,
        duration: Long,
        pageUrl: String,
        pageId: String?,
        bizId: String?,
        metric: JSONObject?,
        category: JSONObject?,
        extra: JSONObject?
    ) {
        // Any failure, such as a JSON copy that cannot be parsed, is caught and dropped, so this
        // method never throws to its caller.
        try {
            // Work on copies so the caller's objects are left untouched
            val metricJson = if (metric == null) JSONObject() else JSONObject(metric.toString())

            val categoryJson = if (category == null) JSONObject() else JSONObject(category.toString())
            categoryJson.put("stage", stage.stage)

            // An existing "duration" key in the copied metric is overwritten, as is "stage" in the
            // category.
            metricJson.put("duration", duration)

            monitor("flutter_first_screen_duration", pageUrl, pageId, bizId, metricJson, categoryJson, extra)
        } catch (e: Throwable) {
        }
    }
}
