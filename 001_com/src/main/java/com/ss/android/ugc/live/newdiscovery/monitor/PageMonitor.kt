/*
 * Contract for sending page monitoring events, with a separate entry point that reports the
 * first-screen time of a page for one stage.
 */
package com.ss.android.ugc.live.newdiscovery.monitor

import org.json.JSONObject

interface PageMonitor {

    fun monitor(
            event: String,
            pageUrl: String,
            pageId: String?,
            bizId: String?,
            metric: JSONObject?,
            category: JSONObject?,
            extra: JSONObject?)


    /**
     * The shown implementation adds the stage and duration to copies of metric and category.
     */
    fun monitorFirstScreen(
        stage: FirstScreenStage,
        duration: Long,
        pageUrl: String,
        pageId: String?,
        bizId: String?,
        metric: JSONObject?,
        category: JSONObject?,
        extra: JSONObject?
    )
}
