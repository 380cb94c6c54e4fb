/*
 * Holds one WebView's timing values and launch type, with -1 meaning not yet recorded.
 */
package com.ss.android.ugc.browser.live.monitor

internal data class WebViewMonitorInfo(
    var webViewCreateStart: Long = -1,
    var webViewCreateEnd: Long = -1,
    var webViewInitEnd: Long = -1,
    var webViewLaunchType: Int = 0
)
