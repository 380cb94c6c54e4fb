/*
 * Fills the inherited rule fields for a RuntimeException whose message names
 * android.os.DeadSystemException, with class, method and process left empty.
 */
package com.ss.android.ugc.live.hook.crashguard

class DeadSystemRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = ""
        methodName = ""
        threadName = ""
        appVersion = ""
        detailMessage = "android.os.DeadSystemException"
        throwableClassName = "java.lang.RuntimeException"
    }
}
