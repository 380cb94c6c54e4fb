/*
 * Fills the inherited rule fields for an IllegalArgumentException from
 * WindowManagerGlobal.removeView, with no message, process or thread set.
 */
package com.ss.android.ugc.live.hook.crashguard

class RemoveViewRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = "android.view.WindowManagerGlobal"
        methodName = "removeView"
        threadName = ""
        appVersion = ""
        detailMessage = ""
        throwableClassName = "java.lang.IllegalArgumentException"
    }
}
