/*
 * Turns a page-load trace JSON into an "rd_page_start_time" event with its total, onCreate and
 * onResume durations. Parsing and logging run later on a single serial pool, one task at a time in
 * submission order. Nothing is logged when a field is missing or a duration is not positive.
 */
package com.ss.android.ugc.core.quality.fps

import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.thread.GlobalThreadPools
import com.ss.android.ugc.core.thread.HSThreadPoolType
import com.ss.android.ugc.core.thread.ThreadPoolConfig
import org.json.JSONObject
import java.util.concurrent.ExecutorService

object PageLoadTraceReporter {
    private val executor: ExecutorService = GlobalThreadPools.createThreadPool(ThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "Monitor2AppLog").build())

    fun reportPageLoadTrace(originalJson: JSONObject) {
        // Returns at once. The task keeps this same JSONObject and reads it later on the pool
        // thread.
        executor.submit(PageLoadTraceTask(originalJson))
    }

    private class PageLoadTraceTask(private val originalJson: JSONObject) : Runnable {
        override fun run() {
            // A missing key or wrong type makes a getX call throw, and the empty catch below drops
            // that trace silently.
            try {
                val trace = originalJson.getJSONObject("trace")
                val pageName = trace.getString("page_name")
                val launchMode = trace.getInt("launch_mode")
                // Start and end share one unit, so start 1000 and end 1450 give 450.
                val totalTime = trace.getLong("end") - trace.getLong("start")

                val spans = trace.getJSONArray("spans")
                var onCreateTime = 0L
                var onResumeTime = 0L
                (0 until spans.length()).forEach { i ->
                    val span = spans.getJSONObject(i)
                    // Other span names are ignored, and a repeated name keeps the last span's
                    // duration.
                    when (span.getString("name")) {
                        "onCreate" -> {
                            onCreateTime = span.getLong("end") - span.getLong("start")
                        }
                        "onResume" -> {
                            onResumeTime = span.getLong("end") - span.getLong("start")
                        }
                    }
                }

                // A span that never appeared leaves its time at 0, so such traces are not
                // reported.
                if (totalTime > 0 && onCreateTime > 0 && onResumeTime > 0) {
                    val map = HashMap<String, String>()
                    map["total_time"] = totalTime.toString()
                    map["on_create_time"] = onCreateTime.toString()
                    map["on_resume_time"] = onResumeTime.toString()
                    map["page_name"] = pageName
                    map["launch_mode"] = launchMode.toString()
                    EventLogger.onEventV3("rd_page_start_time", map)
                }
            } catch (e: Throwable) {
            }
        }
    }
}
