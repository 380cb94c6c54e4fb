/*
 * Fills the inherited rule fields to describe an android.app.RemoteServiceException from
 * ActivityThread$H.handleMessage in the com.ss.android.ugc.live:push process, with no message set.
 */
package com.ss.android.ugc.live.hook.crashguard

class ActivityThreadHandlerRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = "com.ss.android.ugc.live:push"
        clazzName = "android.app.ActivityThread\$H"
        methodName = "handleMessage"
        threadName = ""
        appVersion = ""
        detailMessage = ""
        throwableClassName = "android.app.RemoteServiceException"
    }
}
