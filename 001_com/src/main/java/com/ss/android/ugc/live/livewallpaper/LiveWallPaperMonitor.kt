package com.ss.android.ugc.live.livewallpaper

import android.app.WallpaperManager
import android.content.Context
import android.content.pm.PackageManager
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.live.setting.SettingKeys2
import org.json.JSONObject
import java.io.File

/**
 * Where the live wallpaper keeps its files, whether the standalone plugin apk shows it, and the
 * report of each step. Type 0 is the download of the video, type 1 the setting of the wallpaper.
 */
object LiveWallPaperMonitor {

    private const val PLUGIN_PACKAGE = "com.ss.android.ugc.boom.livewallpaper"
    private const val SERVICE_NAME = "hotsoon_live_wall_paper_error_rate"

    /**
     * Status 0 is a success and 1 a failure, as the other error-rate services report it.
     */
    fun monitorLiveWallPaper(type: Int, success: Boolean, msg: String?) {
        val extra = JSONObject()
        try {
            extra.put("type", type)
            extra.put("msg", msg ?: "")
        } catch (e: Exception) {
        }
        MonitorManager.monitorStatusRate(SERVICE_NAME, if (success) 0 else 1, extra)
    }

    /**
     * True when the wallpaper now shown is served by the given package, or by the plugin while the
     * plugin shows it.
     */
    fun isLiveWallPaperRunning(context: Context?, packageName: String?): Boolean {
        if (context == null) {
            return false
        }
        val info = try {
            WallpaperManager.getInstance(context).wallpaperInfo
        } catch (e: Exception) {
            null
        } ?: return false
        return info.packageName == packageName
                || (isUserLiveWallPaperPlugin() && info.packageName == PLUGIN_PACKAGE)
    }

    fun isUserLiveWallPaperPlugin(): Boolean =
            SettingKeys2.ENABLE_LIVE_WALL_PAPER_WITH_USE_OTHER_APK.value == true

    /**
     * The plugin is wanted but not installed.
     */
    fun shouldShowInstallPluginDialog(context: Context?): Boolean {
        if (context == null || !isUserLiveWallPaperPlugin()) {
            return false
        }
        return try {
            context.packageManager.getPackageInfo(PLUGIN_PACKAGE, 0)
            false
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
    }

    /**
     * Ends with '/', since callers append file names to it directly.
     */
    fun getLiveWallPaperFileDir(): String {
        val dir = File(StorageFileUtils.getExternalAppPath(), "livewallpaper")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.path + "/"
    }

    fun getLiveWallPaperFallbackVideoPath(): String = getLiveWallPaperFileDir() + "fallback_live_wall_paper.mp4"
}
