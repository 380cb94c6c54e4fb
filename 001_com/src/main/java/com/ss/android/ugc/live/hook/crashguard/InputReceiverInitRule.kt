/*
 * Fills the inherited rule fields for a RuntimeException from InputEventReceiver.nativeInit with
 * the message InputChannel is not initialized.
 */
package com.ss.android.ugc.live.hook.crashguard

class InputReceiverInitRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = "android.view.InputEventReceiver"
        methodName = "nativeInit"
        threadName = ""
        appVersion = ""
        detailMessage = "InputChannel is not initialized."
        throwableClassName = "java.lang.RuntimeException"
    }
}
