/*
 * Fills the inherited rule fields for a RuntimeException from InputChannel.nativeReadFromParcel
 * whose message says the input channel file descriptors could not be read.
 */
package com.ss.android.ugc.live.hook.crashguard

class InputChannelReadRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = "android.view.InputChannel"
        methodName = "nativeReadFromParcel"
        threadName = ""
        appVersion = ""
        detailMessage = "Could not read input channel file descriptors from parcel."
        throwableClassName = "java.lang.RuntimeException"
    }
}
