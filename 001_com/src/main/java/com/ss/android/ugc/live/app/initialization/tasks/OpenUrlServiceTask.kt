/*
 * Background boot task that notifies an ad event listener that the app has started, once boot
 * finishes in the main process.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.ss.android.ugc.core.ad.AdEventListener
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask

import dagger.Lazy

@TaskDescription(constrains = ["mainProcess"], stage = "bootFinish", track = "background")
class OpenUrlServiceTask(private val openUrlService: Lazy<AdEventListener>) : BootTask(), Trigger {
    @TaskAction
    fun aciton() {
        run()
    }

    override fun execute() {
        // The listener is only built when Lazy.get() is first called. If get() returns null, the
        // notification is skipped.
        openUrlService.get()?.onAppStart()
    }
}
