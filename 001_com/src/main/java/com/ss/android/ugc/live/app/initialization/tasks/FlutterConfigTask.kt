/*
 * Records the installed Flutter plugin's version in shared preferences when the experiment allows
 * it and the plugin is installed. Whenever that version differs from the stored one, it also
 * deletes a timestamp file from the app data directory. The file is named after the app's
 * versionCode and lastUpdateTime. The check runs on each execute after boot finishes, on the io
 * track.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.content.Context
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.core.depend.plugin.IPlugin
import com.ss.android.ugc.core.depend.plugin.PluginType
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import java.io.File

@TaskDescription(constrains = ["mainProcess"], stage = "bootFinish", track = "io")
class FlutterConfigTask(val context: Context) : BootTask(), Trigger {
    @TaskAction
    fun action() {
        run()
    }

    override fun execute() {
        // Elvis binds tighter than !=, so a null experiment value counts as 1 and enables the
        // work; only an explicit 0 disables it.
        val isFirstBloodEnable = (ExperimentConfigs.getRdFlutterFirstBlood(true)
                ?: 1 != 0)

        val plugin: IPlugin = GraphProvider.combinationGraph().provideIPlugin()
        var isPluginInstall = plugin.checkPluginInstalled(PluginType.Flutter.packageName)

        if (isFirstBloodEnable && isPluginInstall) {
            try {
                val version = plugin.getInstalledPluginVersion(PluginType.Flutter.packageName)

                // -1 is the default when nothing is stored, so the first run with an installed
                // plugin takes the update branch unless the plugin itself reports -1.
                val flutterVersion = context.getSharedPreferences(
                        FLUTTER_CONFIG,
                        Context.MODE_PRIVATE
                ).getInt(FLUTTER_VERSION, -1)

                if (flutterVersion != version) {
                    // The new version is saved before the file is deleted, so if a later step
                    // throws, the next run sees a matching version and does not retry the cleanup.
                    context.getSharedPreferences(
                            FLUTTER_CONFIG,
                            Context.MODE_PRIVATE
                    )
                            .edit()
                            .putInt(FLUTTER_VERSION, version)
                            .apply()

                    // 清理数据目录下的res_timestamp-xxxx文件
                    val packageInfo = PackageManagerUtils.getPackageInfoSafely(context.packageManager, context.packageName, 0)
                    if (packageInfo != null) {
                        // For example, versionCode 120 with lastUpdateTime 1500 gives
                        // res_timestamp-120-1500.
                        val timestampFileName = "res_timestamp-${packageInfo.versionCode}-${packageInfo.lastUpdateTime}"
                        val parentFile = context.filesDir.parent
                        parentFile?.let {
                            File(File(it), timestampFileName).delete()
                        }
                    }
                }

            } catch (e: Exception) {
                // if error , nothing to do
            }
        }

    }

    companion object {
        /**
         * Preference file and key that hold the last plugin version seen.
         */
        var FLUTTER_CONFIG = "flutter_config"
        var FLUTTER_VERSION = "flutter_version"
    }
}
