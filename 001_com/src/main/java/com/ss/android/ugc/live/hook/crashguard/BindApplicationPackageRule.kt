/*
 * Fills the inherited rule fields for a RuntimeException in ActivityThread.handleBindApplication
 * whose message says LiteApplication could not be created because the package manager died.
 */
package com.ss.android.ugc.live.hook.crashguard

class BindApplicationPackageRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = "android.app.ActivityThread"
        methodName = "handleBindApplication"
        threadName = ""
        appVersion = ""
        detailMessage = "Unable to create application com.ss.android.ugc.live.LiteApplication: java.lang.RuntimeException: Package manager has died"
        throwableClassName = "java.lang.RuntimeException"
    }
}
