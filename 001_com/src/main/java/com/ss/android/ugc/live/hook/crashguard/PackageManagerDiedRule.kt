/*
 * Fills the inherited rule fields for a RuntimeException with the message Package manager has
 * died, leaving class, method and process empty.
 */
package com.ss.android.ugc.live.hook.crashguard

class PackageManagerDiedRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = ""
        methodName = ""
        threadName = ""
        appVersion = ""
        detailMessage = "Package manager has died"
        throwableClassName = "java.lang.RuntimeException"
    }
}
