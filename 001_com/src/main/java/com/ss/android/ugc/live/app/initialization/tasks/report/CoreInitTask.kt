/*
 * At boot finish in the main process, initializes VBoostManager when the launch-improve experiment
 * value is positive; action() forwards to the inherited run() of ConditionalBootTask, and crash
 * catching is turned off.
 */
package com.ss.android.ugc.live.app.initialization.tasks.report

import android.app.Application

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.core.vboost.VBoostManager
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask

@TaskDescription(constrains = ["mainProcess"], track = "immediate", stage = "bootFinish")
class CoreInitTask(val application: Application) : ConditionalBootTask(), Trigger {
    @TaskAction
    fun action() {
        run()
    }

    override fun canRun(): Boolean {
        // Same gate as ApplicationInjectTask, so both VBoostManager steps switch on and off
        // together.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) > 0
    }

    override fun shouldCatchCrash(): Boolean {
        return false
    }

    override fun execute() {
        VBoostManager.getInstance().init()
    }
}
