/*
 * Obtains the PrefetchManager from its Lazy at the end of app creation on the background track;
 * creating the manager is the whole task. It runs only when the launch-improve experiment value is
 * zero or less. PrefetchBootTask uses the opposite condition, so for a given value only one of the
 * two qualifies.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask
import com.ss.android.ugc.prefetchapi.PrefetchManager
import dagger.Lazy

/**
 * 预取冷启动执行的任务。
 */
@TaskDescription(stage = "appCreateEnd", track = "background", constrains = arrayOf("mainProcess", "otherProcess"))
open class PrefetchBackgroundTask(val prefetch: Lazy<PrefetchManager>) : ConditionalBootTask(), Trigger {

    @TaskAction
    fun action() {
        run()
    }

    override fun execute() {
        prefetch.get()
    }

    override fun canRun(): Boolean {
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) <= 0
    }
}
