/*
 * Fills the inherited rule fields for a RemoteServiceException from
 * ActivityThread$H.handleMessage, matching ActivityThreadHandlerRule except that it targets the
 * com.ss.android.ugc.live:pushservice process.
 */
package com.ss.android.ugc.live.hook.crashguard

class PushServiceHandlerRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = "com.ss.android.ugc.live:pushservice"
        clazzName = "android.app.ActivityThread\$H"
        methodName = "handleMessage"
        threadName = ""
        appVersion = ""
        detailMessage = ""
        throwableClassName = "android.app.RemoteServiceException"
    }
}
