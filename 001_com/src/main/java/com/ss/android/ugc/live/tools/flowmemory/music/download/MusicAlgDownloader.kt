/*
 * Downloads the beat-analysis files of one song one after another and reports a single success or
 * failure. startDownloadFile derives each file's local path from the MD5 of the song URL, deletes
 * any old copies, and queues the non-empty URLs in the order no-strength, down, then VE beats.
 * downloadNextFile handles the entry at downloadFileIndex: it skips files that already exist or
 * downloads the missing ones, then posts message 1 to a main-looper Handler, which advances the
 * index and calls it again. Running past the last entry reports success, while an empty URL or a
 * failed download stops the chain and reports failure.
 */
package com.ss.android.ugc.live.tools.flowmemory.music.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.bytedance.common.utility.DigestUtils
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.manager.DownloadManager
import com.ss.android.ugc.live.shortvideo.model.BeatsMusic
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import kotlin.jvm.JvmStatic

class MusicAlgDownloader {
    public interface MusicAlgFileDownloadListener {
        fun onFinish(stickPointMusicAlg: BeatsMusic?, isSucc: Boolean)
        fun onProgress(progress: Int)
    }

    private var context: Context? = null
    private var downloadFileIndex: Int = 0
    /**
     * downloadFileUrlList, localPaths and algNames are parallel: the same index names one file's
     * URL, its target path and its file name in sDir.
     */
    val downloadFileUrlList = ArrayList<String>()
    private val localPaths = ArrayList<String>()
    private val algNames = ArrayList<String>()
    private var musicAlgFileDownloadListener: MusicAlgFileDownloadListener? = null
    var musicBeats: BeatsMusic? = null
    var isDownloadSucc = false
    val logService: ILogService = EnvUtils.graph().logService
    /**
     * Each step of the chain goes through this handler, so downloadFileIndex advances and the next
     * download starts on the main thread whatever thread the download callback ran on.
     */
    val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    downloadFileIndex++
                    downloadNextFile()
                }
            }
        }
    }

    fun downloadNextFile() {
        // Reaching the end means every queued file is present; pending step messages are then
        // dropped.
        if (downloadFileIndex >= downloadFileUrlList.size) {
            isDownloadSucc = true
            musicAlgFileDownloadListener?.onFinish(musicBeats, isDownloadSucc)
            mainHandler.removeCallbacksAndMessages(null)
        } else {
            val url = downloadFileUrlList[downloadFileIndex]
            val localPath = localPaths[downloadFileIndex]
            val algName = algNames[downloadFileIndex]

            // An empty URL ends the chain with failure; the index does not advance and no step
            // message is posted.
            if (TextUtils.isEmpty(url)) {
                logService.onALogErrorEvent("CameraFlowMemory", "url lose :" + url)
                isDownloadSucc = false
                musicAlgFileDownloadListener?.onFinish(musicBeats, isDownloadSucc)
            } else if (StorageFileUtils.checkFileExists(localPath)) {
                logService.onALogEvent("CameraFlowMemory", "path exist :" + localPath)
                mainHandler.sendEmptyMessage(1)
            } else {
                // algName is saved into ShortVideoConfig.sDir, which gives the same path as
                // localPaths at this index, because both are built from the song URL's MD5 plus
                // the algorithm suffix.
                DownloadManager.downloadNew(
                        context, downloadFileUrlList[downloadFileIndex], ShortVideoConfig.sDir,
                        algName, object : OnDownloadListener {
                    override fun onDownloadStart(url: String) {
                    }

                    override fun onDownloadSuccess(url: String) {
                        logService.onALogEvent("CameraFlowMemory", "download al succ :" + downloadFileUrlList[downloadFileIndex])
                        logService.onALogEvent("CameraFlowMemory", "path : " + ShortVideoConfig.sDir + algName)
                        mainHandler.sendEmptyMessage(1)
                    }

                    override fun onDownloadProgress(url: String, percent: Int) {
                        // The percentage is for the current file only, not for the whole queue.
                        musicAlgFileDownloadListener?.onProgress(percent)
                    }

                    override fun onDownloadFailed(url: String, e: Exception, canIgnore: Boolean) {
                        logService.onALogErrorEvent("CameraFlowMemory", "download al fail :" + downloadFileUrlList[downloadFileIndex])
                        logService.onALogErrorEvent("CameraFlowMemory", "path : " + ShortVideoConfig.sDir + algName)
                        isDownloadSucc = false
                        // A failure ends the chain: no step message is sent, so the remaining
                        // files are not tried.
                        musicAlgFileDownloadListener?.onFinish(musicBeats, isDownloadSucc)
                    }
                })
            }


        }
    }

    fun setMusicAlgFileDownloadListener(musicAlgFileDownloadListener: MusicAlgFileDownloadListener?): MusicAlgDownloader {
        this.musicAlgFileDownloadListener = musicAlgFileDownloadListener
        return this
    }


    fun startDownloadFile(context: Context, url: String, musicBeats: BeatsMusic?) {
        if (musicBeats == null) {
            // With no beats model, the listener gets whatever isDownloadSucc holds right now,
            // which is false unless an earlier run finished successfully.
            musicAlgFileDownloadListener?.onFinish(musicBeats, isDownloadSucc)
            return
        }
        val md5 = DigestUtils.md5Hex(url)
        musicBeats.downBeatsPath = getLocalPath(url, MusicAlgorithm.DownBeats)
        musicBeats.noStrengthBeatsPath = getLocalPath(url, MusicAlgorithm.NoStrengthBeats)
        musicBeats.veBeatsPath = getLocalPath(url, MusicAlgorithm.VeBeats)
        musicBeats.onlineBeatsPath = getLocalPath(url, MusicAlgorithm.OnlineBeats)
        // All four paths are deleted before queuing, including the OnlineBeats path, which gets no
        // download entry below.
        StorageFileUtils.removeFile(musicBeats.downBeatsPath)
        StorageFileUtils.removeFile(musicBeats.noStrengthBeatsPath)
        StorageFileUtils.removeFile(musicBeats.veBeatsPath)
        StorageFileUtils.removeFile(musicBeats.onlineBeatsPath)
        this.musicBeats = musicBeats
        this.context = context
        isDownloadSucc = false
        downloadFileUrlList.clear()
        localPaths.clear()
        algNames.clear()
        downloadFileIndex = 0
        // Only non-empty URLs are queued, so each list holds between zero and three entries in
        // this fixed order.
        if (!TextUtils.isEmpty(musicBeats.noStrengthBeatsUrl)) {
            downloadFileUrlList.add(musicBeats.noStrengthBeatsUrl)
            localPaths.add(musicBeats.noStrengthBeatsPath)
            algNames.add(md5 + MusicAlgorithm.NoStrengthBeats.value)
        }
        if (!TextUtils.isEmpty(musicBeats.downBeatsUrl)) {
            downloadFileUrlList.add(musicBeats.downBeatsUrl)
            localPaths.add(musicBeats.downBeatsPath)
            algNames.add(md5 + MusicAlgorithm.DownBeats.value)
        }
        if (!TextUtils.isEmpty(musicBeats.veBeatsUrl)) {
            downloadFileUrlList.add(musicBeats.veBeatsUrl)
            localPaths.add(musicBeats.veBeatsPath)
            algNames.add(md5 + MusicAlgorithm.VeBeats.value)
        }

        // No URL to fetch is reported as a failure, because isDownloadSucc was just reset to
        // false.
        if (downloadFileUrlList.size == 0) {
            logService.onALogErrorEvent("CameraFlowMemory", "urls empty")
            musicAlgFileDownloadListener?.onFinish(musicBeats, isDownloadSucc)
        } else {
            downloadNextFile()
        }
    }

    companion object {
        @JvmStatic
        public fun getLocalPath(url: String, tag: MusicAlgorithm): String {
            val md5 = DigestUtils.md5Hex(url)
            return when (tag) {
                MusicAlgorithm.DownBeats -> ShortVideoConfig.sDir + md5 + MusicAlgorithm.DownBeats.value
                MusicAlgorithm.VeBeats -> ShortVideoConfig.sDir + md5 + MusicAlgorithm.VeBeats.value
                MusicAlgorithm.NoStrengthBeats -> ShortVideoConfig.sDir + md5 + MusicAlgorithm.NoStrengthBeats.value
                MusicAlgorithm.OnlineBeats -> ShortVideoConfig.sDir + md5 + MusicAlgorithm.OnlineBeats.value
            }
        }
    }

}
