/*
 * Obtains the PrefetchManager from its Lazy at boot finish on the delayed IO track, creating it on
 * first access. It qualifies only when the launch-improve experiment value is positive, the
 * opposite of PrefetchBackgroundTask's condition.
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
@TaskDescription(stage = "bootFinish", track = "delay_io", constrains = arrayOf("mainProcess", "otherProcess"))
class PrefetchBootTask(val prefetch: Lazy<PrefetchManager>) : ConditionalBootTask(), Trigger {

    @TaskAction
    fun action() {
        run()
    }

    override fun execute() {
        prefetch.get()
    }

    override fun canRun(): Boolean {
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) > 0
    }
}
