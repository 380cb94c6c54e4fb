/*
 * Fills the inherited rule fields to describe an IndexOutOfBoundsException thrown from
 * AccessibilityNodeInfo.setText, leaving the process, thread, version and message fields empty.
 */
package com.ss.android.ugc.live.hook.crashguard

class AccessibilitySetTextRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = "android.view.accessibility.AccessibilityNodeInfo"
        methodName = "setText"
        threadName = ""
        appVersion = ""
        detailMessage = ""
        throwableClassName = "java.lang.IndexOutOfBoundsException"
    }
}
