/*
 * Times the first three cover loads after a clear and sends the result to UserStat.
 * reportPictureTimeCost drops durations outside 100 to 30000 ms. monitorFeedCover sends one
 * duration metric to MonitorManager, tagged with the first cover URL's image extension.
 */
package com.ss.android.ugc.live.detail.stat

import android.text.TextUtils
import com.bytedance.common.utility.Lists
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene
import com.tt.android.qualitystat.UserStat
import com.tt.android.qualitystat.constants.IUserScene
import org.json.JSONObject

object CoverLoadMonitor {
    private var coverCount = 0
    private var coverStartTime = 0L

    fun clear() {
        // coverStartTime is left as is; the next first call overwrites it.
        coverCount = 0
    }

    // Reports the time from the earliest start until the third cover has loaded.
    fun reportVideoCoverLoad(startTime: Long) {
        coverCount++
        if (coverCount in 1..3) {
            // Starts 1000, 900 and 950 keep 900, so the third call reports the current time minus
            // 900; calls after the third do nothing until clear.
            coverStartTime = if (coverCount == 1) startTime else Math.min(coverStartTime, startTime)
            if (coverCount == 3 && coverStartTime > 0) {
                val timeCost = System.currentTimeMillis() - coverStartTime
                reportPictureTimeCost(timeCost,
                        HotsoonUserScene.Picture.Cover,
                        "refresh")

            }
        }
    }

    fun reportPictureTimeCost(duration: Long, scene: IUserScene, msg: String = "") {
        if (100 <= duration && duration <= 30000) {
            val statusJson = JSONObject()
            statusJson.put("action", msg)
            UserStat.reportTimeCost(scene, duration.toInt(), statusJson)
        }
    }

    fun monitorFeedCover(scene: String, duration: Long, coverModel: ImageModel?) {
        val metric = JSONObject()
        metric.put(scene, duration)

        var category: JSONObject? = null
        try {
            val urls = coverModel?.urls
            // The first URL, or null when the list is null or empty.
            val url = urls?.takeUnless { Lists.isEmpty(urls) }?.get(0)
            if (!TextUtils.isEmpty(url)) {
                category = JSONObject()
                url!!
                // For ".../a.JPG" this gives "jpg". Unlisted types leave category as an empty
                // object.
                val type = url.substring(url.lastIndexOf(".") + 1).toLowerCase()
                if ("webp" == type || "jpg" == type || "jpeg" == type || "png" == type || "gif" == type || "bmp" == type) {
                    category.put("image_type_new", type)
                }
            }
        } catch (error: Throwable) {
            //do nothing
        }
        MonitorManager.monitorEvent("feed_cover_cost_time", category, metric, null)
    }
}
