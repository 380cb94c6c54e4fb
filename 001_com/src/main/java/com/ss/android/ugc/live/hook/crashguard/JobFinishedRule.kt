/*
 * Fills the inherited rule fields for a NullPointerException from
 * IJobCallback$Stub$Proxy.jobFinished whose message reports getUid being invoked on a null
 * JobStatus.
 */
package com.ss.android.ugc.live.hook.crashguard

class JobFinishedRule : com.bytedance.platform.godzilla.a.b.e.b() {

    init {
        processName = ""
        clazzName = "android.app.job.IJobCallback\$Stub\$Proxy"
        methodName = "jobFinished"
        threadName = ""
        appVersion = ""
        detailMessage = "Attempt to invoke virtual method 'int com.android.server.job.controllers.JobStatus.getUid()' on a null object reference"
        throwableClassName = "java.lang.NullPointerException"
    }
}
