/*
 * Fills the inherited rule fields for a NullPointerException in
 * ActivityThread.handleBindApplication whose message reports a read of PackageItemInfo.metaData on
 * a null object, with process, thread and version left empty.
 */
package com.ss.android.ugc.live.hook.crashguard

class BindApplicationNullFieldRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = "android.app.ActivityThread"
        methodName = "handleBindApplication"
        threadName = ""
        appVersion = ""
        detailMessage = "Attempt to read from field 'android.os.Bundle android.content.pm.PackageItemInfo.metaData' on a null object reference"
        throwableClassName = "java.lang.NullPointerException"
    }
}
