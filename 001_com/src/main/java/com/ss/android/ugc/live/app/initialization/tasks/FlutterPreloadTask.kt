/*
 * Preloads a Flutter view after boot finishes in the main process. The action calls the inherited
 * run(), and execute checks an experiment value, plugin installation and whether an activity is
 * showing. If all pass, it waits a configured delay, then switches to the main thread and
 * registers a one-time idle handler. That handler sets a software-rendering extra on the current
 * activity's intent and asks the Flutter component to pre-create its view.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.os.Looper

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.core.depend.plugin.PluginType
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import com.ss.android.ugc.live.basegraph.GraphFacade
import com.ss.android.ugc.live.flutter.FlutterSettingKeys

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

@TaskDescription(constrains = ["mainProcess"], stage = "bootFinish", track = "immediate")
class FlutterPreloadTask : BootTask(), Trigger {

    @TaskAction
    fun action() {
        run()
    }

    /**
     * Exceptions thrown while checking the conditions or subscribing are caught and dropped.
     * Errors raised later by the timer go to the error callback instead.
     */
    override fun execute() {
        try {
            val FlutterFirstBlood =
                ExperimentConfigs.getRdFlutterFirstBlood(true)
            // All three conditions must hold: the experiment value is exactly 2, the Flutter
            // plugin package is installed, and an activity is currently showing. Otherwise nothing
            // is scheduled.
            if (FlutterFirstBlood == 2 &&
                GraphProvider.combinationGraph()
                    .provideIPlugin().checkPluginInstalled(PluginType.Flutter.packageName) &&
                GraphFacade.depends().activityMonitor().currentActivity() != null
            ) {
                // The setting is read in milliseconds. For example, a value of 3000 makes the
                // timer fire 3 seconds after execute.
                val delay: Long =
                    CoreSettingKeys.RD_FLUTTER_PRELOAD_DELAY.value
                // Pre-create the Flutter view once the main thread is idle
                Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Because the subscriber runs on the main thread, Looper.myQueue() is
                            // the main queue. The preload therefore waits until that queue is idle
                            // and does not compete with pending UI messages.
                            Looper.myQueue().addIdleHandler {
                                // The flag falls back to false when no Flutter config setting is
                                // present.
                                val enableSoftwareRendering =
                                    if (FlutterSettingKeys.FLUTTER_CONFIG_SETTING_KEY.value != null)
                                        FlutterSettingKeys.FLUTTER_CONFIG_SETTING_KEY.value.enableSoftwareRendering else false
                                // The current activity is looked up again here because it may have
                                // changed or gone away during the delay. If it is null, the extra
                                // is skipped but the view is still pre-created.
                                GraphFacade.depends().activityMonitor().currentActivity()?.let {
                                    it.intent?.putExtra("enable-software-rendering", enableSoftwareRendering)
                                }
                                GraphProvider.combinationGraph().provideIFlutter()
                                    .preCreateFlutterView(GraphProvider.depends().context())
                                false //不会一直进行监听
                            }
                        }, {
                            // Errors from the timer chain are only printed, so a failed preload is
                            // never retried.
                            if (it != null) {
                                it.printStackTrace()
                            }
                        })
            }
        } catch (e: Exception) {

        }
    }
}
