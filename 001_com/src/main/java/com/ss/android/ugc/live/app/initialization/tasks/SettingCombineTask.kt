/*
 * At ui-shown time in the main process, asks the combined-setting manager to update its settings,
 * but only while the network service reports setting combination as enabled. The flag is read anew
 * on every execute.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import com.ss.android.ugc.live.setting.model.CombineSettingManager
import dagger.Lazy

@TaskDescription(constrains = ["mainProcess"], stage = "uiShown", track = "immediate")
class SettingCombineTask(
    val settingCombineRepo: Lazy<CombineSettingManager>,
) : BootTask(), Trigger {

    @TaskAction
    fun action() {
        run()
    }

    override fun execute() {
        val networkService = GraphProvider.combinationGraph().netWorkService()
        if (networkService.isEnableSettingCombine()) {
            // The manager is behind a dagger Lazy, so it is only created once the flag is on.
            settingCombineRepo.get().updateCombineSetting()
        }
    }
}
