/*
 * Boot task, limited to the main process and i18n builds, that waits for the app to report a
 * particular state and then tells the content-language alert that the app has started. The
 * annotation schedules it at the start of app creation on the background track.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import com.ss.android.ugc.live.language.ContentLanguageAlert
import dagger.Lazy
import io.reactivex.functions.Predicate

@TaskDescription(constrains = ["mainProcess", "i18n"], stage = "appCreateBegin", track = "background")
class AppStartLanguageTask(
    val activityMonitor: Lazy<ActivityMonitor>,
    val contentLanguage: Lazy<ContentLanguageAlert>
) : BootTask(), Trigger {
    private object StartupStatePredicate : Predicate<Int> {
        // app state 3 triggers the startup callback
        override fun test(state: Int): Boolean {
            return state == 3
        }
    }

    @TaskAction
    fun action() {
        super.run()
    }

    override fun execute() {
        // Each emission that passes the predicate calls onAppStartup, because the stream is not
        // limited to one item.
        activityMonitor.get().appState()
                .filter(StartupStatePredicate)
                .subscribe {
                    contentLanguage.get().onAppStartup()
                }
    }
}
