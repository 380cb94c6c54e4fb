/*
 * Initializes the ad tracker SDK on the immediate track when app creation ends, in the main
 * process only. Without a setting service, execute() logs an error and stops. Otherwise it passes
 * the context and settings to the tracker, and a null tracker turns that call into a no-op.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.content.Context
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.setting.ISettingService
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.adtrackerapi.AdTrackerInitializer
import com.ss.android.ugc.live.app.initialization.BootTask

@TaskDescription(stage = "appCreateEnd", track = "immediate", constrains = arrayOf("mainProcess"))
class AdTrackerInitTask(private val context: Context, private val settingService: ISettingService?, private val adTracker: AdTrackerInitializer?) : BootTask(), Trigger {

    @TaskAction
    fun action() {
        run()
    }

    override fun execute() {
        if (context == null || settingService == null) {
            ALogWrapper.e("AdTrackerInit", "AdTrackerSDK initialization failed. ")
            return
        }
        adTracker?.init(context, settingService)
    }
}
