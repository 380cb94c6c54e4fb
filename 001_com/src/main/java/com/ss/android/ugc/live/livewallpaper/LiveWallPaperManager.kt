/*
 * Holds one current live-wallpaper record, loaded from preferences when the object first
 * initialises, and applies it. changeLiveWallPaper checks that the video exists and copies it to
 * the fallback path on the IO scheduler. Then, on the main thread, WallPaperChangeConsumer either
 * calls notifyWallpaperService for a running service or opens the system chooser.
 * notifyWallpaperService reaches the plugin through a content-provider call, or starts the in-app
 * service with an intent. Result listeners are stored per source string and called from
 * notifySetWallPaperResult.
 */
package com.ss.android.ugc.live.livewallpaper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.live.ac.utils.view.Empty
import com.ss.android.ugc.live.ac.utils.view.Outcome
import com.ss.android.ugc.live.ac.utils.view.Success2
import com.ss.android.ugc.live.livewallpaper.model.PaperData
import com.ss.android.ugc.live.livewallpaper.service.HotsoonLiveWallPaperService
import com.ss.android.ugc.live.setting2.PreferenceKeys
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LiveWallPaperManager {
    /**
     * Keyed by source, so a second listener for the same source replaces the first.
     */
    private val wallPaperListeners = mutableMapOf<String, WallPaperResultListener>()
    /**
     * Read once during initialisation; saveCurrentLiveWallPaper writes the preference but never
     * updates this field.
     */
    private var savedWallPaperData = PreferenceKeys.LIVE_WALL_PAPER_DATA_PROPERTY.value

    /**
     * Assigned only inside the try block of init, so if that block throws before assigning it,
     * later reads of this property throw.
     */
    private lateinit var currentWallPaperData: PaperData

    init {
        try {
            // A valid saved record is rebuilt field by field into a new PaperData; otherwise the
            // Empty outcome makes the when below build a blank one.
            val outcome: Outcome<Unit> = if (savedWallPaperData.isValid) {
                currentWallPaperData = with(savedWallPaperData) {
                    PaperData.newBuilder()
                            .id(id)
                            .thumbnailPath(thumbnailPath)
                            .videoPath(videoPath)
                            .width(width)
                            .height(height)
                            .source(source).build()
                }
                Success2(Unit)
            } else {
                Empty
            }
            // The Success2 branch does nothing; the record was already assigned above.
            when (outcome) {
                is Empty -> currentWallPaperData = PaperData.newBuilder().build()
                is Success2 -> outcome.data
            }
        } catch (ignored: Exception) {

        }
    }

    fun getCurrentWallPaper() = currentWallPaperData

    /**
     * Only a valid current record is persisted; an invalid one leaves the stored preference as it
     * was.
     */
    fun saveCurrentLiveWallPaper() {
        if (currentWallPaperData.isValid) {
            val paperData = PaperData.newBuilder()
                    .id(currentWallPaperData.id)
                    .source(currentWallPaperData.source)
                    .thumbnailPath(currentWallPaperData.thumbnailPath)
                    .videoPath(currentWallPaperData.videoPath)
                    .width(currentWallPaperData.width)
                    .height(currentWallPaperData.height).build()

            PreferenceKeys.LIVE_WALL_PAPER_DATA_PROPERTY.value = paperData
        }
    }

    fun removeSetWallPaperListener(source: String) {
        if (!wallPaperListeners.isEmpty()) {
            wallPaperListeners.remove(source)
        }
    }

    /**
     * With the plugin in use, the component names the service inside the separate plugin package;
     * otherwise it names this app's own service class.
     */
    fun createComponentName(context: Context) =
            if (LiveWallPaperMonitor.isUserLiveWallPaperPlugin()) {
                ComponentName("com.ss.android.ugc.boom.livewallpaper",
                        "com.ss.android.ugc.live.livewallpaper.HotsoonLiveWallPaperService")
            } else {
                ComponentName(context.packageName, HotsoonLiveWallPaperService::class.java.name)
            }

    fun changeLiveWallPaper(context: Context) {
        // Returns early with a monitor report, so no copy runs and no chooser opens when the video
        // file is missing.
        if (!StorageFileUtils.checkFileExists(currentWallPaperData.videoPath)) {
            LiveWallPaperMonitor.monitorLiveWallPaper(1, false, "video path is not exist")
            return
        }

        // The copy runs on the IO scheduler and the consumer runs on the main thread, where it may
        // start an activity; copy errors go to CopyErrorConsumer.
        Single.fromCallable(FallbackVideoCopier)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WallPaperChangeConsumer(context), CopyErrorConsumer)
    }

    fun notifyWallpaperService(context: Context) {
        if (LiveWallPaperMonitor.isUserLiveWallPaperPlugin()) {
            try {
                val bundle = Bundle()
                bundle.putInt("video_width", currentWallPaperData.width)
                bundle.putInt("video_height", currentWallPaperData.height)
                bundle.putString("source", currentWallPaperData.source)
                // Unlike the intent branch below, the plugin bundle carries width, height and
                // source but no video path.
                context.contentResolver.call(WallPaperCallerUris.CONTENT_URI_START_WALL_PAPER, "call_plugin", "", bundle)
            } catch (e: Exception) {
                LiveWallPaperMonitor.monitorLiveWallPaper(1, false, "notifyWallpaperService fail = $e")
            }
        } else {
            val intent = Intent()
            intent.setClass(context, HotsoonLiveWallPaperService::class.java)
            intent.putExtra("video_path", currentWallPaperData.videoPath)
            intent.putExtra("video_width", currentWallPaperData.width)
            intent.putExtra("video_height", currentWallPaperData.height)
            intent.putExtra("source", currentWallPaperData.source)
            // startService returns null when no matching service is found, and that case is
            // reported to the monitor.
            val componentName = context.startService(intent)
            if (componentName == null) {
                LiveWallPaperMonitor.monitorLiveWallPaper(1, false, "start livewallpaper service fail, componentName is null")
            }
        }
    }

    fun addWallPaperListener(source: String?, listener: WallPaperResultListener) {
        // A null source stores nothing, so that caller never receives results.
        source?.let {
            wallPaperListeners[it] = listener
        }
    }

    fun notifySetWallPaperResult(success: Boolean, source: String, msg: String) {
        // Only the listener registered for this exact source is called; a source with no listener
        // is ignored.
        if (!wallPaperListeners.isEmpty()) {
            wallPaperListeners[source]?.onResult(success, msg = msg)
        }
    }

    interface WallPaperResultListener {
        fun onResult(success: Boolean, msg: String)
    }
}
