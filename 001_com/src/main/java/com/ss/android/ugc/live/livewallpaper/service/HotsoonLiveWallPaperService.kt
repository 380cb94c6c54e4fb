/*
 * Plays a video as a live wallpaper, giving each wallpaper engine its own WallPaperPlayerEngine
 * while sharing one set of path, size and source fields across all of them. These fields come
 * first from the start intent's extras, then from getType answers of a content provider at
 * WallPaperCallerUris, then from stored preference data. For the path there is also a fallback
 * URI. onStartCommand fills the fields and then refreshes every live engine. A newly created
 * surface looks up path and size again before playback starts. Playback results go back to the
 * caller as an insert into a result URI.
 */
package com.ss.android.ugc.live.livewallpaper.service

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.SurfaceHolder
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.live.livewallpaper.WallPaperCallerUris
import com.ss.android.ugc.live.livewallpaper.WallPaperPlayerEngine
import com.ss.android.ugc.live.setting2.PreferenceKeys

class HotsoonLiveWallPaperService : WallpaperService(), WallPaperPlayerEngine.PlayerCallback {

    /**
     * Set in onCreate; before that it is null, and every provider lookup below is skipped through
     * the safe calls.
     */
    private var contentResolver : ContentResolver? = null
    /**
     * The property is evaluated once, when the service is constructed, and this field is never
     * reassigned.
     */
    private var paperData = PreferenceKeys.LIVE_WALL_PAPER_DATA_PROPERTY.value
    private var mVideoPath: String? = null
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    /**
     * Each start command with an intent overwrites this from the "source" extra, so a missing
     * extra clears it until loadSource fills it again.
     */
    var mSource: String? = null

    /**
     * An engine is added in onCreateEngine and removed when its surface is destroyed;
     * refreshEngines walks this list.
     */
    private val mEngines = ArrayList<LiveWallPaperEngine>()

    private inner class LiveWallPaperEngine : Engine() {

        private val playerEngine = WallPaperPlayerEngine(this@HotsoonLiveWallPaperService)

        // Does nothing while no source is known, so engines stay on their current video until a
        // source is resolved.
        internal fun onRefresh() {
            if (!TextUtils.isEmpty(mSource)) {
                playerEngine.source = mSource
                playerEngine.onRefresh(mVideoPath, mVideoWidth, mVideoHeight, true)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            playerEngine.onVisibilityChanged(visible)
        }

        override fun onCommand(action: String, x: Int, y: Int, z: Int, extras: Bundle?, resultRequested: Boolean): Bundle? = null

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            playerEngine.onSurfaceDestroyed(holder)
            mEngines.remove(this)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // Passing false makes every new surface query path and size again, even when the
            // fields already hold values.
            extractVideoPath(false)
            extractVideoSize(false)
            playerEngine.onSurfaceCreated(holder, mVideoPath, mVideoWidth, mVideoHeight, true)
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            playerEngine.onSurfaceChanged(holder, format, width, height)
        }
    }

    override fun onCreate() {
        super.onCreate()
        contentResolver = getContentResolver()
    }

    override fun onCreateEngine(): Engine {
        LiveWallPaperEngine().run {
            mEngines.add(this)
            return this
        }
    }

    private fun refreshEngines() {
        for (engine in mEngines) {
            engine.onRefresh()
        }
    }

    private fun loadSource() {
        if (TextUtils.isEmpty(mSource)) {
            mSource = contentResolver?.getType(WallPaperCallerUris.CONTENT_URI_SOURCE)
            if (TextUtils.isEmpty(mSource))
                mSource = paperData.source
        }
    }

    fun extractVideoPath(refresh: Boolean) {
        // On a refresh, an existing file at the current path (for example one just taken from the
        // intent) is kept; otherwise the order is provider, stored data, then fallback URI.
        if (refresh && StorageFileUtils.checkFileExists(mVideoPath))
            return
        mVideoPath = contentResolver?.getType(WallPaperCallerUris.CONTENT_URI_VIDEO_PATH)
        if (TextUtils.isEmpty(mVideoPath))
            mVideoPath = paperData.videoPath

        if (!StorageFileUtils.checkFileExists(mVideoPath) && contentResolver != null) {
            // The fallback answer is assigned without checking that its file exists, and it may be
            // null.
            mVideoPath = contentResolver!!.getType(WallPaperCallerUris.CONTENT_URI_FALL_BACK_VIDEO_PATH)
        }
    }

    fun extractVideoSize(refresh: Boolean) {
        // Skips only when both sides are positive; for example, intent width 720 and height 0
        // keeps 720 and looks up only the height.
        if (refresh && mVideoWidth > 0 && mVideoHeight > 0)
            return
        contentResolver?.run {
            if (mVideoWidth <= 0) {
                try {
                    mVideoWidth = this.getType(WallPaperCallerUris.CONTENT_URI_VIDEO_WIDTH)?.toInt() ?: 0
                } catch (e: Exception) {
                }

            }

            if (mVideoHeight <= 0) {
                try {
                    // A null or non-numeric answer throws here and is swallowed, so the height
                    // stays non-positive and the preference step below fills it.
                    mVideoHeight = this.getType(WallPaperCallerUris.CONTENT_URI_VIDEO_HEIGHT)?.toInt()!!
                } catch (e: Exception) {
                }

            }
        }
        try {
            if (mVideoWidth <= 0)
                mVideoWidth = paperData.width
            if (mVideoHeight <= 0)
                mVideoHeight = paperData.height
        } catch (e: Exception) {
        }

    }

    /**
     * Sends the outcome back as a ContentValues insert; a failing insert is ignored.
     */
    override fun onResult(success: Boolean, source: String?, message: String?) {
        contentResolver?.run {
            val cv = ContentValues()
            cv.put("result", success)
            cv.put("source", source)
            cv.put("message", message)
            try {
                insert(WallPaperCallerUris.CONTENT_URI_SET_WP_RESULT, cv)
            } catch (e: Exception) {
            }

        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val path = intent.getStringExtra("video_path")
            if (!TextUtils.isEmpty(path))
                mVideoPath = path
            // Missing extras reset the size to 0, which makes extractVideoSize below look both
            // sides up again.
            mVideoWidth = intent.getIntExtra("video_width", 0)
            mVideoHeight = intent.getIntExtra("video_height", 0)
            mSource = intent.getStringExtra("source")
        }
        // Path, size and source must all be resolved before refreshEngines, because each engine
        // reads these shared fields when it refreshes.
        extractVideoPath(true)
        extractVideoSize(true)
        loadSource()

        refreshEngines()
        return super.onStartCommand(intent, flags, startId)
    }
}
