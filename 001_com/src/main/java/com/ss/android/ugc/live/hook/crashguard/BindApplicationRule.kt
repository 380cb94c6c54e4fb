/*
 * Fills the inherited rule fields for a RuntimeException in ActivityThread.handleBindApplication
 * whose message gives Failure from system as the reason LiteApplication could not be created.
 */
package com.ss.android.ugc.live.hook.crashguard

class BindApplicationRule : com.bytedance.platform.godzilla.a.b.e.b() {
    init {
        processName = ""
        clazzName = "android.app.ActivityThread"
        methodName = "handleBindApplication"
        threadName = ""
        appVersion = ""
        detailMessage = "Unable to create application com.ss.android.ugc.live.LiteApplication: java.lang.RuntimeException: Failure from system"
        throwableClassName = "java.lang.RuntimeException"
    }
}
