/*
 * Builds one custom monitoring event and hands it to monitorStatusAndDuration under SERVICE_NAME.
 * monitor copies the caller's extra and fills in pid, bid and service where they are missing.
 * handleCustomEvent then nests category, metric and the copied extra inside a "common" object,
 * adds URL parts and merges the caller's common parameters. genFinalJson wraps that object with
 * the app id. Any error along the way drops the event silently.
 */
package com.ss.android.ugc.browser.live.monitor

import android.text.TextUtils
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.web.IHSHybridMonitor
import com.ss.android.ugc.core.web.IHSHybridMonitor.HSHybridMonitorPlatform
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

class CustomHybridMonitor : IHSHybridMonitor {
    companion object {
        const val SERVICE_NAME = "bd_hybrid_monitor_custom_service"
    }


    /**
     * Construct final json
     *
     */
    private fun genFinalJson(extra: JSONObject): JSONObject {
        val finalJson = JSONObject()
        putSafe(finalJson, "aid", AppConfig2.AID)
        putSafe(finalJson, "extra", extra)
        return finalJson
    }

    private fun splitUrl(url: String): Array<String> {
        return try {
            val u = URL(url)
            val host = u.host
            val path = u.path
            arrayOf(host, path)
        } catch (e: Exception) {
            arrayOf("", "")
        }
    }

    /**
     * Only called with keys taken from the same object's own iterator, so the key is present.
     */
    private fun optValue(jsonObject: JSONObject?, key: String): Any {
        return if (jsonObject == null) Any() else jsonObject.opt(key)
    }

    /**
     * Overload for non-String values; org.json removes the key when value is null, so a null
     * category or metric leaves no entry at all.
     */
    private fun putSafe(jsonObject: JSONObject?, key: String, value: Any?) {
        if (jsonObject != null) {
            try {
                jsonObject.put(key, value)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Picked instead of the Any overload whenever the argument is statically a String.
     */
    private fun putSafe(jsonObject: JSONObject?, key: String, value: String?) {
        if (jsonObject != null) {
            try {
                jsonObject.put(key, value)
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Generate event
     *
     */
    private fun handleCustomEvent(eventName: String,
                                  url: String?,
                                  platform: HSHybridMonitorPlatform,
                                  commonJsonObj: JSONObject?,
                                  category: JSONObject?,
                                  metric: JSONObject?,
                                  extra: JSONObject): JSONObject {

        // common part
        putSafe(extra, "event_name", eventName)
        // Becomes the "extra" field of the final JSON, with the caller's extra nested one level
        // deeper under "client_extra".
        val common = JSONObject()

        putSafe(common, "client_category", category)
        putSafe(common, "client_metric", metric)
        putSafe(common, "client_extra", extra)
        putSafe(common, "ev_type", "custom")
        putSafe(common, "platform", platform.platform)


        // url, host and path are written only when a URL is given; an unparsable URL still writes
        // the raw url with empty host and path.
        url?.also {
            val uriPart = splitUrl(it)
            putSafe(common, "url", it)
            putSafe(common, "host", uriPart[0])
            putSafe(common, "path", uriPart[1])
        }
        // append common params
        commonJsonObj?.apply {
            // Copied last, so a caller key such as "platform" or "url" overwrites the value set
            // above.
            val keys = this.keys()
            while (keys.hasNext()) {
                val nextKey = keys.next()
                putSafe(common, nextKey, optValue(this, nextKey))
            }
        }
        return common
    }

    /**
     * Monitor start
     *
     */
    override fun monitor(
            event: String,
            url: String?,
            pageId: String?,
            bizId: String?,
            platform: HSHybridMonitorPlatform,
            metric: JSONObject?,
            category: JSONObject?,
            extra: JSONObject?,
            commonJsonObj: JSONObject?) {
        try {
            // Round-tripping through toString makes a separate copy, so the puts here and
            // event_name added later never touch the caller's object.
            val extraJson = if (extra == null) JSONObject() else JSONObject(extra.toString())
            // A pid already present in extra wins; a null or empty pageId adds nothing, and bid
            // follows the same rule.
            if (!extraJson.has("pid") && !TextUtils.isEmpty(pageId)) {
                extraJson.put("pid", pageId)
            }
            if (!extraJson.has("bid") && !TextUtils.isEmpty(bizId)) {
                extraJson.put("bid", bizId)
            }
            // Defaults service to the event name when the caller gave none.
            if (!extraJson.has("service")) {
                extraJson.put("service", event)
            }
            com.bytedance.framwork.core.monitor.b.monitorStatusAndDuration(SERVICE_NAME, 0, null,
                    genFinalJson(handleCustomEvent(event, url, platform, commonJsonObj, category, metric, extraJson)))
        } catch (e: Throwable) {
        }
    }


}
