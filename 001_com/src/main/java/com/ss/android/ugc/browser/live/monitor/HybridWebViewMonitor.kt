/*
 * Hooks WebView lifecycle callbacks into monitoring. It configures the monitoring library once,
 * when settings enable it, and forwards page, progress and offline events to j.getInstance().
 * onCreate records per-WebView timing and launch type in a weak map. onLoadUrl reads that entry,
 * so metrics are reported only when onCreate ran first for the same WebView.
 */
package com.ss.android.ugc.browser.live.monitor

import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.android.monitor.webview.f
import com.bytedance.android.monitor.webview.j
import com.google.gson.JsonObject
import com.ss.android.ugc.browser.live.WebViewKeys
import com.ss.android.ugc.browser.live.hybrid.OfflineUtils
import com.ss.android.ugc.browser.live.view.SafeWebView
import com.ss.android.ugc.core.web.WebHostService
import com.ss.android.ugc.core.web.WebViewLifecycle
import java.util.HashSet
import java.util.WeakHashMap
import org.json.JSONObject

class HybridWebViewMonitor(val webService: WebHostService) : WebViewLifecycle {

    /**
     * Read outside the lock for double-checked initialization; set true even when the setting is
     * missing or disabled, so configuration is never retried.
     */
    @Volatile
    @JvmField
    var initialized = false
    /**
     * The second check inside the lock stops two threads that both saw false from adding the
     * config twice.
     */
    private val initTask = Runnable {
        if (!initialized) {
            synchronized(this@HybridWebViewMonitor) {
                if (!initialized) {
                    WebViewKeys.HYBRID_MONITOR_CONFIG_SETTING.value?.let {
                        if (it.isEnableMonitor) {
                            val builder = j.getInstance().buildConfig()
                            builder.setMonitor(HybridMonitorImpl())
                                .setCustomCallback(HybridMonitorCustomCallback())
                                .setInfoHandler(f.getInstance())
                                .setIsNeedDirectPerformance(it.isNeedPerformance)
                                .setSettingConfig(it.config)
                                .setIsLive(false)
                                .setIsNeedMonitor(true)
                                .setIsAutoReport(true)
                            j.getInstance().addConfig(builder)
                        }
                    }
                    initialized = true
                }
            }
        }
    }

    /**
     * Same task as init; whichever runs first configures and the other does nothing, and failures
     * go to ensureNotReachHere instead of propagating.
     */
    override fun ensureInit() {
        try {
            initTask.run()
        } catch (e: Throwable) {
            com.bytedance.a.a.a.c.a_2.ensureNotReachHere(e)
        }
    }

    override fun init() {
        try {
            initTask.run()
        } catch (e: Throwable) {
            com.bytedance.a.a.a.c.a_2.ensureNotReachHere(e)
        }
    }

    /**
     * Weak keys let an entry disappear once its WebView is garbage-collected.
     */
    private val monitorInfos = WeakHashMap<WebView, WebViewMonitorInfo>()

    override fun onPageStarted(webView: WebView?) {
        webView?.run { j.getInstance().onPageStarted(this) }
    }

    override fun onCreate(webView: WebView?, beforeStart: Long, afterCreate: Long) {
        webView?.run {
            // Launch type 0 means cold start, 1 otherwise, and 2 overrides both for a SafeWebView
            // whose extInfo reports a cache hit.
            val coldStartType = if (webService.isColdStart()) 0 else 1
            // a pooled WebView that was served from cache counts as its own launch type
            val launchType = if (webView is SafeWebView && webView.extInfo?.isHitCache == true) {
                2
            } else {
                coldStartType
            }
            // beforeStart and afterCreate become the create start and end; init end stays -1 until
            // onLoadUrl.
            monitorInfos[webView] = WebViewMonitorInfo(beforeStart, afterCreate, webViewLaunchType = launchType)
        }
    }

    override fun onLoadUrl(webView: WebView?) {
        webView?.run {
            j.getInstance().onLoadUrl(this)
            // Each onLoadUrl call overwrites the init end and reports again, so a WebView that
            // loads several URLs reports once per load.
            val monitorInfo = monitorInfos[webView]
            monitorInfo?.webViewInitEnd = System.currentTimeMillis()
            reportMetrics(webView, monitorInfo)
        }
    }

    /*
       * 耗时简介：
       * webViewCreateStart 容器开始调用（容器创建前）
       * webViewCreateEnd 容器创建完成
       * webViewInitEnd 容器开始加载url
     */
    private fun reportMetrics(webView: WebView?, webViewMonitorInfo: WebViewMonitorInfo?) {
        if (webView == null || webViewMonitorInfo == null) return
        val jsonObject = JsonObject().apply {
            addProperty("webViewCreateStart", webViewMonitorInfo.webViewCreateStart)
        }
        j.getInstance().customParams(webView, jsonObject.toString())
        // Uses the configured hotsoonFullDuration key, falling back to "first_meaningful_time"
        // when the setting is absent.
        val parseKeys = HashSet<String>().apply {
            WebViewKeys.WEBVIEW_QUALITY_UPLAOD_KEYS_SETTING_KEY.value?.let {
                add(it.hotsoonFullDuration)
            } ?: kotlin.run {
                add("first_meaningful_time") // 使用fmp时间
            }
        }
        j.getInstance().customParseKey(webView, parseKeys)
        val metric = JSONObject()
        val category = JSONObject()
        // Nothing extra is added when extInfo is present or the view is not a SafeWebView;
        // otherwise the WebViewLoadInfo fields are written, with pool_cache_hit entering metric
        // only when the pool size is positive but always entering category.
        if (webView is SafeWebView) {
            webView.extInfo?.let {

            } ?: kotlin.run {
                val loadInfo = SafeWebView.WebViewLoadInfo()
                metric.putOpt("real_create_duration", loadInfo.realCreateDuration)
                metric.putOpt("prewarm_duration", loadInfo.prewarmDuration)
                WebViewKeys.WEBVIEW_POOL_SETTINGS_SETTING_KEY.value?.let {
                    if (it.poolSize > 0) {
                        metric.putOpt("pool_cache_hit", if (loadInfo.isHitCache) 1 else 0)
                    }
                }
                category.put("pool_cache_hit", if (loadInfo.isHitCache) 1 else 0)
            }
        }
        try {
            // Both durations start from create start, e.g. start 1000, create end 1150 and init
            // end 1400 give 150 and 400.
            metric.putOpt("webview_create_duration", webViewMonitorInfo.webViewCreateEnd - webViewMonitorInfo.webViewCreateStart)
            metric.putOpt("webview_init_duration", webViewMonitorInfo.webViewInitEnd - webViewMonitorInfo.webViewCreateStart)
            metric.putOpt("webview_launch_type", webViewMonitorInfo.webViewLaunchType)
            val extra = JSONObject().also { it.put("event_name", "native_metric") }
            category.put("launch_type", webViewMonitorInfo.webViewLaunchType)
            // Any exception while building or sending the report is swallowed, so a failed report
            // never reaches the WebView callback.
            j.getInstance().customReport(webView, category.toString(), metric.toString(), extra.toString(), "0")
        } catch (throwable: Exception) {
        }
    }


    /**
     * A non-null response reports true; with no response, false is reported only when
     * OfflineUtils.checkResource accepts the URL, and nothing is reported otherwise.
     */
    override fun onOffline(webView: WebView?, url: String?, response: WebResourceResponse?) {
        webView?.apply {
            if (response != null) {
                j.getInstance().onOffline(this, url, true)
            } else {
                if (OfflineUtils.checkResource(url)) {
                    j.getInstance().onOffline(this, url, false)
                }
            }
        }
    }

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        webView?.run { j.getInstance().onProgressChanged(this, progress) }
    }
}
