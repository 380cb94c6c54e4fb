/*
 * At the start of app creation in the main process, registers the Application with BoostManager
 * when the launch-improve experiment value is zero or below; action() forwards to the inherited
 * run().
 */
package com.ss.android.ugc.live.app.initialization.tasks.report

import android.app.Application
import android.ss.com.vboost.BoostManager

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask

@TaskDescription(constrains = ["mainProcess"], track = "immediate", stage = "appCreateBegin")
class VBoostRegisterTask(val application: Application) : ConditionalBootTask(), Trigger {
    @TaskAction
    fun action() {
        run()
    }

    override fun canRun(): Boolean {
        // Inverse of the gate in ApplicationInjectTask and CoreInitTask, so this path takes over
        // exactly when theirs is off.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) <= 0
    }

    override fun shouldCatchCrash(): Boolean {
        return false
    }

    override fun execute() {
        BoostManager.inst().register(application);
    }
}
