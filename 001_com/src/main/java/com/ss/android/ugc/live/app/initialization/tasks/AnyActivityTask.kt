/*
 * Boot task that the task framework fires at the "anyActivity" stage in the main process; its
 * action ignores the given activity context and calls the inherited run(), while execute does
 * nothing.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import com.ss.android.ugc.live.app.initialization.WeakActivityContext

@TaskDescription(constrains = ["mainProcess"], stage = "anyActivity", track = "immediate")
class AnyActivityTask : BootTask(), Trigger {
    @TaskAction
    fun aciton(context: WeakActivityContext) {
       run()
    }

    override fun execute() {
    }
}
