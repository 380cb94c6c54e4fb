/*
 * Tracks how many times in a row the app crashes before it counts as launched, and at the next
 * start either wipes app data or opens a separate safe page. checkSafeMode reads the stored count,
 * then starts a timer that marks the launch successful and resets the count. Based on the count,
 * it then clears data, or starts the safe page and ends the process, or registers crash listeners.
 * Those listeners call onCrash, which raises the count at most once per process and only while
 * launchSuccess is still false. The count and the enter_safe_mode flag live in the "safe_mode_sp"
 * preferences, so they carry across process restarts.
 */
package com.ss.android.ugc.live.safemode

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.safemode.SafeModeHandler
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.live.crash.CrashCallBackConstants
import com.ss.android.ugc.live.crash.CrashHandlerManager
import com.ss.android.ugc.live.safemode.browser.SafeModeBrowserActivity
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object SafeModeManager : SafeModeHandler {

    /**
     * Set by the first counted crash so the count rises only once per process, even when the
     * default handler and a CrashHandlerManager callback both report the same failure.
     */
    var crash = AtomicBoolean(false)
    /**
     * Set by the launch timer in checkSafeMode; once it is true, onCrash stops counting crashes.
     */
    var launchSuccess = AtomicBoolean(false)
    /**
     * File names matched exactly against File.name by deleteUnprotected.
     */
    val FILE_WHITE_LIST = setOf("new_video_draft.db", "video_draft.db", "device_parameters.dat")
    /**
     * Matched as substrings of a file's full path, so any file anywhere under such a directory is
     * kept.
     */
    val DIRECTORY_WHITE_LIST = setOf("VideoEditRoot/draft/", "/device_id/")
    /**
     * A directory holding a file with this name is skipped whole by deleteUnprotected, along with
     * everything beneath it.
     */
    val DONT_DELETE_FILE_NAME = ".dontdelete"
    val KEY_CRASH_TIME: String = "crash_time"


    /**
     * The flag lets the next successful launch report recovery from safe mode; commit writes
     * synchronously because startSafePage kills the process right after.
     */
    override fun onEnterSafeProcess(context: Context) {
        resetCrashTime(context)
        getSp(context).edit().putBoolean("enter_safe_mode", true).commit()
    }

    fun getSp(context: Context): SharedPreferences = context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)

    fun resetCrashTime(context: Context) {
        getSp(context).edit().putInt(KEY_CRASH_TIME, 0).commit()
    }

    fun registerCrashListener() {
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is still called after counting, so existing crash handling keeps
        // running.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            onCrash()
            oldHandler?.uncaughtException(t, e)
        }
        CrashHandlerManager.getInstance().registerForCrashHandler(CrashCallBackConstants.CrashType.NATIVE_CRASH) { onCrash() }
        CrashHandlerManager.getInstance().registerForCrashHandler(CrashCallBackConstants.CrashType.JAVA_CRASH) { onCrash() }
        CrashHandlerManager.getInstance().registerForCrashHandler(CrashCallBackConstants.CrashType.LAUNCH_CRASH) { onCrash() }

    }

    fun onCrash() {
        ALogWrapper.d("SafeMode", "on crash called")
        val config = SettingKeys2.SAFE_MODE_CONFIG
        if (!config.value.enable) {
            ALogWrapper.d("SafeMode", "disable")
            return
        }
        // Example: a stored count of 2 becomes 3, and a second crash report in the same process is
        // ignored by the compareAndSet.
        if (!launchSuccess.get() && crash.compareAndSet(false, true)) {
            // The crash callbacks get no Context, so one is fetched from the dependency graph.
            val sp = com.ss.android.ugc.core.di.GraphProvider.depends().context().getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)
            val oldCrashTIme = sp.getInt(KEY_CRASH_TIME, 0)
            ALogWrapper.d("SafeMode", "addCrashTime:${oldCrashTIme + 1}")
            val newTime = oldCrashTIme + 1
            sp.edit().putInt(KEY_CRASH_TIME, newTime).commit()
            val json = JSONObject()
            json.put("status", newTime)
            MonitorManager.monitorCommonLog("safe_mode", "app_continuous_crash", json)
        }
    }

    override fun checkSafeMode(context: Context) {
        val config = SettingKeys2.SAFE_MODE_CONFIG
        val value = config.value
        if (!value.enable) {
            ALogWrapper.d("SafeMode", "disable")
            return
        }
        val sp = context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)
        //默认开始每次都要判断
        val crashTime = sp.getInt(KEY_CRASH_TIME, 0)
        // If launchSuccess is still false after value.timeout seconds, the launch is treated as
        // successful; the compareAndSet lets the reset below run only once and stops onCrash from
        // counting later crashes.
        Observable.timer(value.timeout.toLong(), TimeUnit.SECONDS).observeOn(Schedulers.io()).filter {
            launchSuccess.compareAndSet(false, true)
        }.subscribe {
            val sp = context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)
            val oldCrashTIme = sp.getInt(KEY_CRASH_TIME, 0)
            ALogWrapper.d("SafeMode", "reset crash time, old:${oldCrashTIme}")
            //复原
            //触发了清数据，然后恢复
            if (oldCrashTIme == value.clearDataTime) {
                val json = JSONObject()
                json.put("status", value.clearDataTime)
                MonitorManager.monitorCommonLog("safe_mode", "app_resume_from_continuous_crash", json)
            }

            //有进过safe mode，这里算恢复
            if (sp.getBoolean("enter_safe_mode", false)) {
                val json = JSONObject()
                json.put("status", sp.getInt(KEY_CRASH_TIME, 0))
                MonitorManager.monitorCommonLog("safe_mode", "app_resume_from_safe_mode", json)
                sp.edit().putBoolean("enter_safe_mode", false).commit()
            }
            // Reset at the end so the next run starts counting from zero.
            sp.edit().putInt(KEY_CRASH_TIME, 0).commit()
        }
        // Uses the count read before the timer. For example, with clearDataTime 3 and
        // enterWebviewTime 5, a count of 3 clears data and still registers listeners, 4 only
        // registers listeners, and 5 or more opens the safe page.
        if (crashTime == value.clearDataTime) {
            val json = JSONObject()
            json.put("status", value.clearDataTime)
            MonitorManager.monitorCommonLog("safe_mode", "app_continuous_crash", json)
            clearAppData(context)
        } else if (crashTime >= value.enterWebviewTime) {
            startSafePage(context)
            return
        }

        registerCrashListener()
    }

    fun clearData(context: Context) {

        // Deletion starts from the parent of filesDir and the parent of externalCacheDir, so every
        // app directory under each of those parents is swept, not only files and cache.
        val delete = context.filesDir
        val filesDir = delete.parent
        if (filesDir != null) {
            ALogWrapper.d("SafeMode", "delete:$filesDir")
            val file = File(filesDir)
            if (file.exists()) {
                deleteUnprotected(file)
            }
        }

        val cacheDir = context.externalCacheDir
        if (cacheDir != null) {
            val cache = cacheDir.parent
            if (cache != null) {
                ALogWrapper.d("SafeMode", "delete:$cache")
                val cachePath = File(cache)
                if (cachePath.exists()) {
                    deleteUnprotected(cachePath)
                }
            }
        }

    }

    override fun clearAppData(context: Context) {
        ALogWrapper.d("SafeMode", "clearAppData")
        // Read before the wipe, because clearing data removes the preference that holds it;
        // saveSafeModeConfig writes it back.
        val savedEnable = PreferenceKeys.SAFE_MODE_LOCAL_SWTICH.value
        clearData(context)
        saveSafeModeConfig(context, savedEnable)

    }


    override fun startSafePage(context: Context) {
        val config = SettingKeys2.SAFE_MODE_CONFIG
        val value = config.value
        ALogWrapper.d("SafeMode", "startSafePage")
        val json = JSONObject()
        json.put("status", value.enterWebviewTime)
        MonitorManager.monitorCommonLog("safe_mode", "app_enter_safe_mode", json)
        onEnterSafeProcess(context)
        val safe = Intent(context, SafeModeBrowserActivity::class.java)
        safe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(safe)
        ALogWrapper.d("SafeMode", "kill main process")
        // The main process ends right after the safe activity is started, so normal startup does
        // not continue.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * Deletes only plain files, recursing into subdirectories; the directories themselves are left
     * in place, and a file passed as the root is not touched.
     */
    private fun deleteUnprotected(file: File) {
        if (file.isDirectory) {
            var path = file.path
            if (!path.endsWith("/")) {
                path += "/"
            }
            if (StorageFileUtils.checkFileExists(path + DONT_DELETE_FILE_NAME)) {
                return
            }
            file.listFiles()?.let {
                if (it.isNotEmpty()) {
                    for (f in it) {
                        if (f.isDirectory) {
                            deleteUnprotected(f)
                        } else {
                            if (!FILE_WHITE_LIST.contains(f.name)) {
                                // For example, a path containing ".../VideoEditRoot/draft/a.dat"
                                // is kept because it contains "VideoEditRoot/draft/".
                                if (DIRECTORY_WHITE_LIST.none { str -> f.path.contains(str) }) {
                                    f.delete()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setCrashTime(context: Context, time: Int) {
        getSp(context).edit().putInt(KEY_CRASH_TIME, time).commit()
    }

        /**
         * Sets the crash count to clearDataTime so the next successful launch reports recovery. It
         * also writes the current config as JSON under config.name into SERVER_SETTING_VALUES, so
         * the config still applies after the wipe. The local switch is set back to true only when
         * debugMode is true.
         */
        fun saveSafeModeConfig(context: Context, debugMode: Boolean) {
            val config = SettingKeys2.SAFE_MODE_CONFIG
            val value = config.value
            setCrashTime(context, value.clearDataTime)
            val sp = context.getSharedPreferences("sp_live_new_setting", Context.MODE_PRIVATE)
            val serverSetting = JSONObject()
            serverSetting.put(config.name, com.ss.android.ugc.core.di.GraphProvider.depends().gson().toJson(value))
            sp.edit().putString("SERVER_SETTING_VALUES", serverSetting.toString()).commit()
            if (debugMode) {
                PreferenceKeys.SAFE_MODE_LOCAL_SWTICH.value = true
            }

        }
    }
