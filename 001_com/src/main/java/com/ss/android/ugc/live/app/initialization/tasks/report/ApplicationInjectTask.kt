/*
 * In the main process at the start of app creation, hands the Application to VBoostManager, gated
 * by a launch-improve experiment value; the annotated action() only forwards to the inherited
 * run() of ConditionalBootTask.
 */
package com.ss.android.ugc.live.app.initialization.tasks.report

import android.app.Application

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.core.vboost.VBoostManager
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask

@TaskDescription(constrains = ["mainProcess"], track = "immediate", stage = "appCreateBegin")
class ApplicationInjectTask(val application: Application) : ConditionalBootTask(), Trigger {
    @TaskAction
    fun action() {
        run()
    }

    override fun canRun(): Boolean {
        // Exact complement of the check in VBoostRegisterTask, so for one experiment value only
        // one of the two tasks passes.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) > 0
    }

    override fun shouldCatchCrash(): Boolean {
        return false
    }

    override fun execute() {
        VBoostManager.getInstance().injectApplication(application)
    }
}
