/*
 * Forces a profile-guided compile of the app's own package, at most twice per app version, on
 * Android 7.0 and later. execute() moves the work to the IO pool. realExecute() checks the
 * experiment gate and a setting, then needsAotCompile() reads a private preferences file holding
 * the last seen version code and a compile count. Only when the runtime profile for user 0 exists
 * and is non-empty does it raise the count and run the shell compile through the companion
 * helpers.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.common.AppContext
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.thread.GlobalThreadPools
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask
import dagger.Lazy
import java.io.File
import java.io.IOException

/**
 * Android7.0的AOT编译
 */
@TaskDescription(stage = "bootFinish", track = "immediate", constrains = ["mainProcess"])
open class AotCompileTask(
        val context: Context,
        val appContext: Lazy<AppContext>
) : ConditionalBootTask(), Trigger {

    /**
     * Opened lazily on first use, which on the execute() path happens on the IO thread.
     */
    private val spDateCenter: SharedPreferences by lazy {
        context.getSharedPreferences("sp_aot_compile", Context.MODE_PRIVATE)
    }

    @TaskAction
    open fun action() {
        run()
    }

    override fun execute() {
        GlobalThreadPools.io().execute {
            realExecute()
        }
    }

    /**
     * True when the launch-improve experiment value is zero or negative.
     */
    override fun canRun() = ExperimentConfigs.getUserLaunchImproveStrategy(true) <= 0

    /**
     * 版本更新后重置编译次数，编译次数少于2次时返回true
     */
    private fun needsAotCompile(): Boolean {
        // Example: on first run the stored value is -1 and the current version is 100, so the
        // count resets to 0. Two compiles follow (0 < 2, then 1 < 2), and the third check returns
        // false until the version changes.
        val appVersionCode: Int = spDateCenter.getInt(VERSION_CODE, -1)
        //App版本更新后，重置编译次数
        if (appVersionCode != appContext.get().updateVersionCode) {
            spDateCenter.edit().putInt(VERSION_CODE, appContext.get().updateVersionCode).putInt(AOT_COMPILE_COUNT, 0).apply()
        }
        val appAotCompileCount = spDateCenter.getInt(AOT_COMPILE_COUNT, 0)
        return appAotCompileCount < 2
    }

    fun realExecute() {
        //只对Android7.0及之后号版本开启AOT编译
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val packageName = context.packageName
            // Returns only when the experiment gate is closed and the setting also disables
            // compiling; either one alone lets compiling proceed.
            if (!canRun() && !CoreSettingKeys.LAUNCH_OPT_CONFIG.value.enableExecAotCompile) {
                return
            }
            if (needsAotCompile()) {
                //检测是否有profile文件
                val prof = File("/data/misc/profiles/cur/0/$packageName/primary.prof")
                if (prof.exists() && prof.length() > 0) {
                    //累加AOT编译次数
                    spDateCenter.edit().putInt(AOT_COMPILE_COUNT, spDateCenter.getInt(AOT_COMPILE_COUNT, 0) + 1).apply()
                    execOptCommand(packageName)
                }
            }
        }
    }


    companion object {

        const val VERSION_CODE = "app_version_code"
        private const val AOT_COMPILE_COUNT = "app_aot_compile_count"

        @Throws(IOException::class)
        private fun runShellCommand(cmd: String): Int {
            val shells = arrayOf("sh", "-c", cmd)
            return Runtime.getRuntime().run {
                val process = exec(shells)
                try {
                    // An interrupted wait gives -1, the same value execOptCommand returns when
                    // exec throws and no process starts.
                    process.waitFor()
                    process.exitValue()
                } catch (e: InterruptedException) {
                    -1
                }
            }
        }

        fun execOptCommand(pkg: String): Int {
            var exitCode = -1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val beginCompile = System.currentTimeMillis()
                try {
                    // The -f flag forces a speed-profile recompile from the collected profile; the
                    // exit code goes back to the caller.
                    exitCode = runShellCommand("cmd package compile -m speed-profile -f $pkg")
                } catch (e: Exception) {
                } finally {
                    val compileCost = System.currentTimeMillis() - beginCompile
                }
            }
            return exitCode
        }
    }
}
