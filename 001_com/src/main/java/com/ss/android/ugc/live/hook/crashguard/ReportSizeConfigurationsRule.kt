/*
 * Fills the inherited rule fields for an IllegalArgumentException from
 * ActivityManagerProxy.reportSizeConfigurations, with no message, process or thread set.
 */
package com.ss.android.ugc.live.hook.crashguard

class ReportSizeConfigurationsRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = "android.app.ActivityManagerProxy"
        methodName = "reportSizeConfigurations"
        threadName = ""
        appVersion = ""
        detailMessage = ""
        throwableClassName = "java.lang.IllegalArgumentException"
    }
}
