/*
 * Sets the Firebase Analytics user id to the server device id from AppLog, in the background of
 * the main process after the SignificantEndAnchor task.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask

@TaskDescription(stage = "appCreateBegin", track = "background", constrains = arrayOf("mainProcess"), runAfterTasks = arrayOf("SignificantEndAnchor"))
class AnalyticsUserIdTask(val context: Context) : BootTask(), Trigger {

    @TaskAction
    fun action() {
        super.run()
    }

    override fun execute() {
        val deviceId = AppLog.getServerDeviceId()
        // A null or empty device id leaves the Firebase user id unchanged instead of setting a
        // blank one.
        if (!deviceId.isNullOrEmpty()) {
            FirebaseAnalytics.getInstance(context).setUserId(deviceId)
        }
    }
}
