/*
 * Tracks the timing of each feed refresh and load-more request per FeedDataKey and reports each
 * stage as an event or a duration metric. A refresh record is created on touch-up and then filled
 * in order with request start, response, page show and picture show times, each stage recorded
 * only once the one before it exists. monitor flushes the record, either after four picture shows
 * or 30 seconds after page show, whichever comes first. Load-more requests use a separate map and
 * report one duration per response. All public entry points are synchronized on the instance.
 */
package com.ss.android.ugc.live.feed.monitor

import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener
import com.ss.android.ugc.core.feed.monitor.RefreshType
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.toInt

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

class FeedRefreshMonitor : FeedRefreshListener {
    /**
     * Holds at most one in-progress refresh per key; monitor removes it when it reports.
     */
    private val refreshRecords = mutableMapOf<FeedDataKey?, RefreshRecord>()

    /**
     * Holds the pending 30-second flush per key; monitor disposes it when it runs earlier.
     */
    private val delayedMonitors = mutableMapOf<FeedDataKey?, Disposable>()
    private val loadMoreRecords = mutableMapOf<FeedDataKey?, LoadMoreRecord>()

    @Synchronized
    override fun getCurrentRefreshType(key: FeedDataKey?): RefreshType? {
        return refreshRecords[key]?.type
    }

    @Synchronized
    override fun onLoadMoreRequestStart(key: FeedDataKey?) {
        loadMoreRecords[key] = LoadMoreRecord(System.currentTimeMillis())
    }

    @Synchronized
    fun monitor(key: FeedDataKey?) {
        // Disposing first keeps a pending timer from flushing again, and removing the record means
        // later callbacks for this key find nothing until the next touch-up.
        delayedMonitors.remove(key)?.dispose()
        refreshRecords.remove(key)?.let {
            reportRefreshLog(it, "feed_refresh_log")
            // Refreshes whose key URL is the video feed are reported a second time under a
            // separate log name.
            if (key?.getUrl()?.contains("/hotsoon/feed/?type=video") == true) {
                reportRefreshLog(it, "feed_refresh_log_video_log")
            }
        }
    }

    @Synchronized
    override fun onRefreshRequestStart(key: FeedDataKey?) {
        refreshRecords[key]?.let {
            // Only the first request start counts, so a later start does not shorten the measured
            // interval.
            if (it.startRequest < 0) {
                it.startRequest = System.currentTimeMillis()
            }
        }
    }

    @Synchronized
    private fun reportMultiCover(key: FeedDataKey?) {
        // Sorting puts picture times in order; this is called with exactly three, so index 2 is
        // the third and the event carries its delay after page show.
        val it = refreshRecords.get(key) ?: return
        it.picShow.sort()
        val pageShow = it.pageShow
        val picShow = it.picShow
        val picShow3 = (if (picShow.size - 1 >= 2) picShow.get(2) else null) ?: -1L
        V3Utils.newEvent()
            .put("duration", picShow3 - pageShow)
            .put("code_start", (it.type == RefreshType.PRE_FEED).toInt())
            .submit("rd_feed_multi_cover")
    }

    @Synchronized
    override fun onRefreshPageShow(key: FeedDataKey?) {
        refreshRecords[key]?.let {
            // Page show counts only after a response has arrived and only once, which also keeps
            // one 30-second timer per record.
            if (it.getResponse != -1L && it.pageShow == -1L) {
                it.pageShow = System.currentTimeMillis()
                delayedMonitors[key] = Observable.just(0)
                    .delay(30L, TimeUnit.SECONDS)
                    .exec {
                        monitor(key)
                    }
            }
        }
    }

    @Synchronized
    override fun onLoadMoreResponse(key: FeedDataKey?, response: ListResponse<FeedItem>?) {
        val record = loadMoreRecords.remove(key) ?: return
        // Reports the time from request start to this response, labelled with the key's tab label.
        if (record.startRequest > 0) {
            V3Utils.newEvent()
                .put("tab", key?.getLabel())
                .put("duration", System.currentTimeMillis() - record.startRequest)
                .submit("rd_feed_load_more_request")
        }
    }

    @Synchronized
    override fun onRefreshResponse(key: FeedDataKey?, response: ListResponse<FeedItem>?) {
        // The response is stored on every call, but getResponse and the rd_feed_api_request event
        // are set only for the first response after the request started.
        refreshRecords[key]?.let {
            it.response = response
        }
        refreshRecords[key]?.let {
            if (it.getResponse <= 0 && it.startRequest > 0) {
                it.getResponse = System.currentTimeMillis()
                V3Utils.newEvent()
                    .put("duration", it.getResponse - it.startRequest)
                    .put("tab", key?.getLabel())
                    .putIfNotNull("action", it.type.getType())
                    .submit("rd_feed_api_request")
            }
        }
    }

    private fun reportRefreshLog(it: RefreshRecord, logName: String) {
        // After sorting, indexes 0 to 3 are the first to fourth pictures shown and the last entry
        // marks the end of the whole refresh; with touchUp 1000 and pictures [1800, 2100, 2600,
        // 3200], the all-time value is 2200.
        it.picShow.sort()
        val touchUp = it.touchUp
        val response = it.response
        val requestStart = response?.requestInfo?.requestStart ?: -1L
        val getResponse = it.getResponse
        val pageShow = it.pageShow
        val picShow = it.picShow
        val index = it.picShow.size - 1
        val cover = if (index < 0 || picShow.size - 1 < index) null else picShow?.get(index)
        val pagePic4 = cover ?: -1L
        reportDuration(logName, "_feed_refresh_all_time", pagePic4 - touchUp)
        when (it.type) {
            (RefreshType.PULL) -> {
                reportDuration(logName, "_feed_refresh_touch_request_pull", requestStart - touchUp)
            }
            RefreshType.CLICK -> {
                reportDuration(logName, "_feed_refresh_touch_request_click", requestStart - touchUp)
            }
            RefreshType.TIMEOUT -> {
                reportDuration(logName, "_feed_refresh_touch_request_timeout", requestStart - touchUp)
            }
            else -> {
            }
        }
        reportDuration(logName, "_feed_refresh_request_response", getResponse - requestStart)
        reportDuration(logName, "_feed_refresh_response_page", pageShow - getResponse)
        reportDuration(logName, "_feed_refresh_page_pic_4", pagePic4 - pageShow)
        reportDuration(logName, "feed_refresh_pic_show_1", ((if (picShow.size - 1 >= 0) picShow?.get(0) else null) ?: -1L) - pageShow)
        reportDuration(logName, "feed_refresh_pic_show_2", ((if (picShow.size - 1 >= 1) picShow?.get(1) else null) ?: -1L) - pageShow)
        reportDuration(logName, "feed_refresh_pic_show_3", ((if (picShow.size - 1 >= 2) picShow?.get(2) else null) ?: -1L) - pageShow)
        reportDuration(logName, "feed_refresh_pic_show_4", ((if (picShow.size - 1 >= 3) picShow?.get(3) else null) ?: -1L) - pageShow)
        reportDuration(logName, "feed_refresh_deserialization", response?.deserializationTime ?: -1)
        // The network breakdown needs request info; without it, reporting stops here.
        val info = response?.requestInfo ?: return
        reportDuration(logName, "feed_refresh_interceptor", requestStart - info.beforeAllInterceptors)
        reportDuration(logName, "feed_refresh_ttfb", info.ttfbMs)
        reportDuration(logName, "feed_refresh_dns", info.dnsTime)
        reportDuration(logName, "feed_refresh_real_request", info.requestEnd - info.requestStart)
    }

    //需要进行合理的过滤，否则异常数值会导致统计结果异常。
    private fun reportDuration(event: String, key: String, value: Long) {
        if (value < 0 || value >= 1000 * 120)
            return
        try {
            val jsonCategory = JSONObject()
            jsonCategory.put("placeholder", 1)

            val jsonMetric = JSONObject()
            jsonMetric.put(key, value)
            val mainApi = JSONObject()
            mainApi.put("metric", jsonMetric)

            MonitorManager.monitorDuration(event, jsonCategory, mainApi)
        } catch (ex: Exception) {
            //ignore
        }
    }

    @Synchronized
    override fun onRefreshPagePicShow(key: FeedDataKey?, item: FeedItem?, success: Boolean) {
        // Picture shows count only after a response or page show; the third triggers the
        // multi-cover event and the fourth flushes the whole record.
        refreshRecords[key]?.takeIf { (it.getResponse != -1L || it.pageShow != -1L) }?.let {
            it.picShow.add(System.currentTimeMillis())
            if (it.picShow.size == 3) {
                reportMultiCover(key)
            }
            if (it.picShow.size >= 4) {
                monitor(key)
            }
        }
    }

    @Synchronized
    override fun onRefreshTouchUp(key: FeedDataKey?, type: RefreshType, replace: Boolean) {
        // A null key never starts a record; without replace, an in-progress refresh keeps its
        // original touch time and type.
        if (key != null && (replace || refreshRecords[key] == null)) {
            refreshRecords[key] = RefreshRecord(type, System.currentTimeMillis())
        }
    }
}
