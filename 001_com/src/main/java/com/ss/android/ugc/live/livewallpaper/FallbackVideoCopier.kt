/*
 * Replaces the fallback video file with a copy of the current wallpaper's video, as a Callable so
 * the work can run off the main thread.
 */
package com.ss.android.ugc.live.livewallpaper

import com.ss.android.ugc.core.utils.StorageFileUtils
import java.util.concurrent.Callable

internal object FallbackVideoCopier : Callable<Unit> {
    override fun call() {
        copyFallbackVideo()
    }

    private fun copyFallbackVideo() {
        // The old fallback file is removed first instead of being overwritten by the copy.
        StorageFileUtils.removeFile(LiveWallPaperMonitor.getLiveWallPaperFallbackVideoPath())
        StorageFileUtils.copyFile(LiveWallPaperManager.getCurrentWallPaper().videoPath,
                LiveWallPaperMonitor.getLiveWallPaperFallbackVideoPath())
    }
}
