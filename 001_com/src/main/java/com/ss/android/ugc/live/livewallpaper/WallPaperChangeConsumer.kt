/*
 * Runs on the main thread after the fallback copy succeeds and applies the current wallpaper. A
 * running wallpaper service is told to switch, otherwise the system live-wallpaper chooser opens
 * for the app's or the plugin's service.
 */
package com.ss.android.ugc.live.livewallpaper

import android.content.Context
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import io.reactivex.functions.Consumer

internal class WallPaperChangeConsumer(private val context: Context) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        if (LiveWallPaperMonitor.isLiveWallPaperRunning(context, context.packageName)) {
            // 服务运行中，通知服务更换壁纸
            LiveWallPaperManager.notifyWallpaperService(context)
        } else {
            val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                    LiveWallPaperManager.createComponentName(context))
            // Starting the chooser casts the context to AppCompatActivity, so a context of another
            // type throws; the catch shows a toast and reports to the monitor.
            try {
                (context as AppCompatActivity).startActivityForResult(intent, 100)
            } catch (e: Exception) {
                IESUIUtils.displayToast(context, R.string.cp_)
                LiveWallPaperMonitor.monitorLiveWallPaper(1, false, "start livewallpaper activity fail = $e")
            }
        }
    }
}
