/*
 * Boot task that calls Xml2Code.init in the main process at the start of app creation, on the
 * immediate track, and does nothing else.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.ss.android.ugc.core.ui.Xml2Code
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask

@TaskDescription(constrains = ["mainProcess"], stage = "appCreateBegin", track = "immediate")
class Xml2CodeInitTask : BootTask(), Trigger {
    @TaskAction
    fun action() {
        run()
    }

    override fun execute() {
        Xml2Code.init()
    }
}
