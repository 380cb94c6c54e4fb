/*
 * Fills the inherited rule fields for a RuntimeException from ActivityThread.handleBindService in
 * the com.ss.android.ugc.live:push process, with no message set.
 */
package com.ss.android.ugc.live.hook.crashguard

class BindServiceRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = "com.ss.android.ugc.live:push"
        clazzName = "android.app.ActivityThread"
        methodName = "handleBindService"
        threadName = ""
        appVersion = ""
        detailMessage = ""
        throwableClassName = "java.lang.RuntimeException"
    }
}
