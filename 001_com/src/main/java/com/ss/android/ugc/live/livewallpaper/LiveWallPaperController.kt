/*
 * Drives setting a video as the live wallpaper, from the entry click to applying it.
 * startLiveWallPaperAction stores the media and requests its cover; the callback calls
 * copyVideoThumbnail, which copies the cached cover into the wallpaper directory on an io thread
 * and passes its path to startDownloadVideoForLiveWallPaper. That step derives the file paths,
 * then reuses an already downloaded video or downloads it to a temp file, with a progress dialog
 * and a 60-second no-progress check. A finished download is copied to its final path, and
 * startLiveWallPaperSetting fills and applies the current wallpaper.
 */
package com.ss.android.ugc.live.livewallpaper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import com.bytedance.common.utility.DigestUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.image.ImageHelper
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.share.download.ShareDownloader
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * The context must be an AppCompatActivity for the dialog and download callbacks, which cast it;
 * other contexts make startLiveWallPaperAction do nothing past storing the media.
 */
class LiveWallPaperController(private val mContext: Context, private val mListener: LiveWallPaperListener) {
    /**
     * Set by startLiveWallPaperAction; every later step reads it, so calling them first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMedia: Media

    var minProcess = 0
    /**
     * Last progress shown; the timeout check treats 0 as no progress. Example: minProcess 10,
     * percent 95 gives min(105, 100) = 100.
     */
    var tempPercent: Int = 0
    val maxProcess = 100

    /**
     * 60 000 ms, so the no-progress check runs one minute after the download starts.
     */
    private val mTimeoutMillis = 60000L
    fun getContext(): Context = mContext
    fun getLiveWallPaperListener(): LiveWallPaperListener = mListener

    /**
     * Posted on the main looper; if no progress above 0 arrived within the minute, the temp file
     * is deleted and a failure toast is shown.
     */
    private fun scheduleFailureCheck() {
        mHandler.postDelayed({
            if (tempPercent == 0) handleDownloadFailed()
        }, mTimeoutMillis)
    }

    /**
     * Only onDownloadFailed reads this, and it notifies the listener only while it is still
     * reachable.
     */
    val liveWallListenerRef: WeakReference<LiveWallPaperListener>

    /**
     * Both are set by prepareFilePaths and reused by dealWithFileAfterDownloadSuccess.
     */
    private lateinit var mOutputDir: String
    private lateinit var mFileName: String
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * 下载时的临时文件路径，下载成功后复制到 mDownloadedFilePath
     */
     lateinit var mTempFilePath: String
     /**
      * Final video path, derived in prepareFilePaths from the output dir and the uri hash.
      */
     lateinit var mDownloadedFilePath: String

    init {
        liveWallListenerRef = WeakReference(mListener)
    }

    /**
     * True only for an AppCompatActivity that is not finishing; callers use it to skip toasts and
     * UI work after the screen is gone.
     */
    fun isViewValid(): Boolean {
        return mContext is AppCompatActivity && !(mContext as AppCompatActivity).isFinishing
    }

    private fun registerShareListener() {
        //如果没有使用系统动态壁纸，而是用的直接APP或插件，则无需注册监听
        val packageName = mContext.packageName
        if (LiveWallPaperMonitor.isLiveWallPaperRunning(mContext, packageName)) {
            // The listener removes itself after its first result, so each registration reports one
            // outcome.
            LiveWallPaperManager.addWallPaperListener("video_share", object : LiveWallPaperManager.WallPaperResultListener {
                override fun onResult(result: Boolean, msg: String?) {
                    if (result) {
                        IESUIUtils.displayToast(getContext(), R.string.cph)
                        LiveWallPaperMonitor.monitorLiveWallPaper(1, true, "livewallpaper setting success")
                    } else {
                        LiveWallPaperMonitor.monitorLiveWallPaper(1, false, "livewallpaper setting fail---$msg")
                    }
                    LiveWallPaperManager.removeSetWallPaperListener("video_share")
                }
            })
        }

    }

    /**
     * Deletes the temp file on an io thread, then shows the failure toast on the main thread if
     * the screen is still valid; a removal error only goes to RemoveErrorLogger.
     */
    fun handleDownloadFailed() {
        Single.fromCallable(Callable<Boolean> { StorageFileUtils.removeFile(mTempFilePath) }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (!isViewValid()) {
                return@subscribe
            }
            IESUIUtils.displayToast(getContext(), R.string.cp3)
        }, RemoveErrorLogger)
    }

     fun showProgressDialog() {
        // Dialog, progress updates and dismissal all identify the dialog by the video uri, so they
        // must pass the same value.
        val dialog = DialogManager.show((mContext as AppCompatActivity), ResourceUtils.getString(R.string.lv0), mMedia.videoModel?.uri)
        dialog?.setCancelable(true)
        DialogManager.setProgress((mContext as Activity), minProcess, mMedia.videoModel?.uri)
    }

    /**
     * With an output dir D/ and hash h, the final file is D/h.mp4 and the temp file D/temp/h.mp4.
     * An exception only shows a toast and reports; nothing is returned to the caller.
     */
    private fun prepareFilePaths() {
        try {
            mOutputDir = LiveWallPaperMonitor.getLiveWallPaperFileDir()
            // Hashing the uri gives the same file name each time, so a repeated request for one
            // video finds the earlier file.
            mFileName = DigestUtils.md5Hex(mMedia.videoModel?.uri)
            mDownloadedFilePath = "$mOutputDir$mFileName.mp4"
            mTempFilePath = "$mOutputDir" + "temp/" + "$mFileName.mp4"
        } catch (e: Exception) {
            IESUIUtils.displayToast(mContext, R.string.cp5)
            LiveWallPaperMonitor.monitorLiveWallPaper(0, false, "create file fail")
        }

    }

     /**
      * Rebuilds the final path from the temp file's name: D/temp/h.mp4 becomes D/h.mp4.
      */
     fun dealWithFileAfterDownloadSuccess() {
        val path = mTempFilePath.trim()
        val index = path.lastIndexOf("/")
        val fileName = path.substring(index + 1)

        mDownloadedFilePath = mOutputDir + fileName
        // Copy and delete run on an io thread; the callable's value is removeFile's result, which
        // the subscriber ignores. Only a thrown exception goes to CopyErrorLogger, and then the
        // wallpaper is not set.
        Single.fromCallable { StorageFileUtils.copyFile(mTempFilePath, mDownloadedFilePath);StorageFileUtils.removeFile(mTempFilePath) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
            startLiveWallPaperSetting(mDownloadedFilePath)
        }, CopyErrorLogger)
    }

    private fun reportEntranceClick(needPlugin: Boolean) {
        val result = if (needPlugin) "1" else "0"
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
                .put("need_plugin", result)
                .submit("dynamic_wallpaper_entrance_click")
    }

    fun mocLiveWallEventDownload(success: Boolean) {
        val result = if (success) "1" else "0"
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "")
                .put("result", result)
                .submit("dynamic_wallpaper_download_result")

    }

    /**
     * Returns the first non-empty entry, or null for a null or empty list or one of empty strings;
     * ["", "u1", "u2"] gives "u1".
     */
    fun dealWithUrl(list: List<String>?): String? {
        var downladUrl: String? = null
        if (!CollectionUtils.isEmpty(list)) {
            for (key in list!!) {
                if (!TextUtils.isEmpty(key)) {
                    downladUrl = key
                    break
                }
            }
        }
        return downladUrl
    }

    /**
     * Downloads into the temp file's directory under its name; a null url is only reported and
     * nothing starts.
     */
    private fun downloadVideo(downloadUrl: String?) {
        if (downloadUrl != null) {
            val parentPath = File(mTempFilePath).parent
            ShareDownloader.downloadNew(mContext, downloadUrl, parentPath, File(mTempFilePath).name, object : ShareDownloader.DownloadListener2 {
                override fun onDownloadStart(url: String) {
                    showProgressDialog()
                }

                // Dismisses the dialog before moving the file, since the setting step follows on
                // its own.
                override fun onDownloadSuccess(downloadUrl: String) {
                    DialogManager.dismiss((getContext() as AppCompatActivity), mMedia.videoModel?.uri)
                    dealWithFileAfterDownloadSuccess()
                    mocLiveWallEventDownload(true)
                    LiveWallPaperMonitor.monitorLiveWallPaper(0, true, "download success")

                }

                // Any progress above 0 stores a non-zero tempPercent, so the pending timeout check
                // does nothing.
                override fun onDownloadProgress(url: String, percent: Int) {
                    if (!isViewValid()) {
                        return
                    }
                    tempPercent = Math.min(minProcess + percent, maxProcess)
                    DialogManager.setProgress((getContext() as AppCompatActivity), tempPercent, mMedia.videoModel?.uri)
                }

                // Dismisses the dialog, toasts, and tells the listener if it is still reachable,
                // then logs the event.
                override fun onDownloadFailed(downloadUrl: String, exceptionIfAny: Exception?, isCacheMiss: Boolean) {
                    DialogManager.dismiss(getContext() as AppCompatActivity, mMedia.videoModel?.uri)
                    IESUIUtils.displayToast(getContext(), R.string.cp3)
                    liveWallListenerRef.get()?.onFailure()
                    mocLiveWallEventDownload(false)
                    LiveWallPaperMonitor.monitorLiveWallPaper(0, false, "download video fail---" + exceptionIfAny?.toString())

                }
            })
        } else {
            LiveWallPaperMonitor.monitorLiveWallPaper(0, false, "downloadUrl is null")
        }
    }

    /**
     * On an io thread, picks the first non-empty cover url and finds its file in the image cache.
     * It places a copy with the same file name in the wallpaper directory and passes the path to
     * startDownloadVideoForLiveWallPaper on the main thread.
     */
    fun copyVideoThumbnail(b: ImageModel) {
        var thumbnailPath: String? = null
        // filter turns the Single into a Maybe without dropping any value.
        Single.fromCallable { dealWithUrl(b.urls) }
                .filter(AcceptAllPredicate)
                .map { url ->
                    val path = ImageHelper.getImageFilePath(url)
                    if (StorageFileUtils.checkFileExists(path)) {
                        val index = path.lastIndexOf("/")+1
                        // For a/b.jpg the index is 2 and the name b.jpg; a path ending in "/"
                        // gives index equal to its length, which the range excludes.
                        if (index in 0..(path.length-1)) {
                            val fileName = path.substring(index)
                            if (!TextUtils.isEmpty(fileName)) {
                                thumbnailPath = LiveWallPaperMonitor.getLiveWallPaperFileDir() + fileName
                                // The existence check comes first, so the cached file is copied
                                // only when no copy is there yet.
                                if (StorageFileUtils.checkFileExists(thumbnailPath!!) || StorageFileUtils.copyFile(path, thumbnailPath!!)) {
                                    thumbnailPath
                                }
                            }
                        }
                    }
                    thumbnailPath
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { path ->
            startDownloadVideoForLiveWallPaper(path)
        }

    }

     /**
      * A null thumbnail path ends the flow. Otherwise the thumbnail is recorded on the current
      * wallpaper and the paths are derived before the final file is checked.
      */
     fun startDownloadVideoForLiveWallPaper(thumbnailPath: String?) {
        if (thumbnailPath == null) {
            return
        }
        LiveWallPaperManager.getCurrentWallPaper().thumbnailPath = thumbnailPath
        prepareFilePaths()
        val downloadedFileExists = StorageFileUtils.checkFileExists(mDownloadedFilePath)
        if (downloadedFileExists) {
            startLiveWallPaperSetting(mDownloadedFilePath)
            LiveWallPaperMonitor.monitorLiveWallPaper(0, true, "downloadedFilePath has existed")
        } else {
            // The timeout is armed before the download request.
            scheduleFailureCheck()
            downloadVideo(dealWithUrl(mMedia.videoModel?.urlList))
        }

    }

    /**
     * Entry point; null media is ignored. When the plugin dialog should show, only the click is
     * reported. Otherwise a running activity without network gets a toast and stops; the cover
     * request then continues in ImageRequestCallback.
     */
    fun startLiveWallPaperAction(media: Media?) {
        if (media == null) {
            return
        }
        mMedia = media
        if (LiveWallPaperMonitor.shouldShowInstallPluginDialog(mContext)) {
            reportEntranceClick(true)
        } else if (mContext is AppCompatActivity) {
            if (!(mContext as AppCompatActivity).isFinishing && !NetworkUtils.isNetworkAvailable(mContext)) {
                IESUIUtils.displayToast(mContext, R.string.cp9)
                return
            }
            reportEntranceClick(false)

            val imageModel = media.cover()
            if (imageModel != null) {
                ImageHelper.requestImage(imageModel, ImageRequestCallback(imageModel, this, mMedia))
            } else {
                LiveWallPaperMonitor.monitorLiveWallPaper(0, false, "imageModel is empty")
            }
        }

    }

    /**
     * Fills the shared current wallpaper with id, path, size (0 without a video model) and source.
     * It registers the result listener, then saves and applies the wallpaper.
     */
    fun startLiveWallPaperSetting(filePath: String) {
        if (!isViewValid()) {
            return
        }

        val videoModel = mMedia.videoModel
        val wallPaper = LiveWallPaperManager.getCurrentWallPaper()
        wallPaper.id = mMedia.id
        wallPaper.videoPath = filePath
        wallPaper.width = videoModel?.width ?: 0
        wallPaper.height = videoModel?.height ?: 0
        wallPaper.source = "video_share"
        registerShareListener()
        LiveWallPaperManager.saveCurrentLiveWallPaper()
        LiveWallPaperManager.changeLiveWallPaper(mContext)
    }

    /**
     * This class itself calls only onFailure.
     */
    interface LiveWallPaperListener {
        fun onSuccess()
        fun onFailure()
    }

}
