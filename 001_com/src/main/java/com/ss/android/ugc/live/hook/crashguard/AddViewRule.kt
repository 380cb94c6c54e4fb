/*
 * Fills the inherited rule fields to describe a RuntimeException with the message Adding window
 * failed, thrown from WindowManagerGlobal.addView.
 */
package com.ss.android.ugc.live.hook.crashguard

class AddViewRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = "android.view.WindowManagerGlobal"
        methodName = "addView"
        threadName = ""
        appVersion = ""
        detailMessage = "Adding window failed"
        throwableClassName = "java.lang.RuntimeException"
    }
}
