/*
 * Runs the injected SafeModeHandler's safe-mode check with the given context, as a boot task
 * declared for the appCreateBegin stage with the mainProcess constraint.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.content.Context
import com.ss.android.ugc.core.safemode.SafeModeHandler
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask

@TaskDescription(stage = "appCreateBegin", constrains = arrayOf("mainProcess"), track = "immediate")
class SafeModeTask(val safeModeImpl: SafeModeHandler, val context: Context) : BootTask(), Trigger {
    @TaskAction
    fun action() {
        run()
    }

    /**
     * All checking logic lives in the handler; this task only forwards the context it was
     * constructed with.
     */
    override fun execute() {
        safeModeImpl.checkSafeMode(context)
    }
}
