/*
 * Holds the video URL and playable for a share panel and turns each share action into "make sure a
 * local mp4 exists, then act on its path". initData must come first, because saveVideo,
 * startPublish and shareToWechat all read the stored URL and item. prepareAndSave looks for an
 * already completed download off the main thread. If one exists, its path goes straight to the
 * callback; otherwise a download starts whose success renames the file, registers it with the
 * media scanner and then calls the callback. Two PublishSubjects let the panel signal replay and
 * dismissal to whoever observes them.
 */
package com.ss.android.ugc.live.main.video

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.text.TextUtils
import android.webkit.MimeTypeMap

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppVersionProvider
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.detail.SaveHelper
import com.ss.android.ugc.live.download2.DownloadFileUtils
import com.ss.android.ugc.live.share.download.ShareDownloader

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File

class VideoShareViewModel(var preloadService: IPreloadService, var hostApp: AppVersionProvider) : RxViewModel() {
    /**
     * PublishSubjects emit only to observers subscribed at that moment, so a replay or dismiss
     * sent with no subscriber is lost.
     */
    private val replaySubject = PublishSubject.create<Boolean>()
    private val dismissSubject = PublishSubject.create<Boolean>()


    private var downloadUrl: String = ""
    private var playerItem: IPlayable? = null

    fun observeDismissShareSubject() = dismissSubject
    fun observeReplay() = replaySubject
    fun onShareDismiss() {
        dismissSubject.onNext(true)
    }

    fun replay() {
        this.replaySubject.onNext(true)
    }

    /**
     * Once the mp4 path is ready, only a toast is shown; the path itself is not used further.
     */
    fun saveVideo() {
        prepareAndSave(downloadUrl, playerItem, SaveToastConsumer)
    }



    /**
     * Once the mp4 path is ready, opens the host app's camera-cut screen on the current activity
     * with that path and review_page as the source.
     */
    fun startPublish() {
        prepareAndSave(downloadUrl, playerItem, object : Consumer<String> {
            override fun accept(t: String) {
                val activity = GraphProvider.combinationGraph().activityMonitor().currentActivity()

                hostApp.startCameraCutActivity(activity, t, "review_page")
            }
        })

    }

    /**
     * After the file is ready, a dialog asks the user whether to open the chat app; platform is
     * the label formatted into that dialog's message.
     */
    fun shareToWechat(platform: String) {
        prepareAndSave(downloadUrl, playerItem, object : Consumer<String> {
            override fun accept(t: String?) {
                val activity = GraphProvider.combinationGraph().activityMonitor().currentActivity()
                showShareDialog(activity, platform)
            }
        })
    }

    /**
     * Makes sure the finished file carries an .mp4 suffix and asks the media scanner to index it.
     * A path already ending in .mp4 is scanned as it is; otherwise, for example, /x/abc is renamed
     * to /x/abc.mp4, the old path is removed and the new one is scanned. A missing file does
     * nothing.
     */
    fun onDownloadsuccess(path: String) {
        val file = File(path)
        val destFullName = path + ".mp4"

        if (file.exists()) {
            val f: File
            if (path.endsWith(".mp4")) {
                f = File(path)
            } else {
                val name = path + ".mp4"
                f = File(name)
                file.renameTo(f)
                StorageFileUtils.removeFile(path)
            }
            // Both the 3gp and mp4 MIME types are passed for the single path, and the scan result
            // is ignored.
            MediaScannerConnection.scanFile(GraphProvider.combinationGraph().context(), arrayOf(f.absolutePath),
                    arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("3gp"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")),
                    MediaScannerConnection.OnScanCompletedListener { _, _ -> }
            )
        }
    }

    fun initData(downLoadUrl: String, playerItem: IPlayable?) {
        this.downloadUrl = downLoadUrl
        this.playerItem = playerItem
    }

    /**
     * Returns false without doing anything when the package has no launch intent, for example when
     * the app is not installed.
     */
    fun openApp(context: Context, packageName: String): Boolean {
        val intent = ToolUtils.getLaunchIntentForPackage(context, packageName)
        if (intent != null) {
            context.startActivity(intent)
            return true
        }
        return false

    }

     /**
      * Downloads under a not-complete path and renames the file to the complete path only on
      * success, so CompleteFilePathFunction never finds a partial file. The progress dialog is
      * keyed by videoUrl, so show, setProgress and dismiss all act on the same dialog.
      */
     fun saveVideo(videoUrl: String, callback:Consumer<String>) {
        val notCompletePath = DownloadFileUtils.getDownloadFileNotCompletePath(videoUrl)
        ShareDownloader.downloadNew(ResUtil.getContext(), videoUrl, File(notCompletePath).parent, File(notCompletePath).name, object : ShareDownloader.DownloadListener2 {
            override fun onDownloadProgress(url: String, percent: Int) {
                val activity = GraphProvider.combinationGraph().activityMonitor().currentActivity()
                if (activity == null || !activity.isFinishing) {
                    DialogManager.setProgress(activity, percent, videoUrl)
                }

            }

            override fun onDownloadStart(url: String) {
                val activity = GraphProvider.combinationGraph().activityMonitor().currentActivity()
                if (activity == null || !activity.isFinishing) {
                    DialogManager.show(activity, ResUtil.getString(R.string.lv0), videoUrl)
                }
            }

            override fun onDownloadSuccess(url: String) {
                val filePath = DownloadFileUtils.getNewDownloadCompleteFilePath(videoUrl)
                StorageFileUtils.renameFileConfirmTry(notCompletePath, filePath)
                onDownloadsuccess(filePath)
                DialogManager.dismiss(GraphProvider.combinationGraph().activityMonitor().currentActivity(), videoUrl)

                // The callback receives the complete path with .mp4 appended, the name
                // onDownloadsuccess gives a file whose path lacks that suffix.
                callback.accept(filePath + ".mp4")
            }

            // On failure or cancel only the dialog is closed; the callback is never called, so the
            // share action does not happen.
            override fun onDownloadFailed(url: String, e: Exception, isCanceled: Boolean) {
                DialogManager.dismiss(GraphProvider.combinationGraph().activityMonitor().currentActivity(), videoUrl)
            }

        })
    }

    /**
     * Does nothing when there is no current activity. The dialog cannot be cancelled by back or
     * outside taps. The negative button only closes it, and the positive one tries to launch the
     * chat app and then closes it.
     */
    fun showShareDialog(activity: Activity?, platform: String) {
        activity?.let {
            val builder = AlertDialog.Builder(it).setCancelable(false)
            val content = ResUtil.getString(R.string.j7r).format(platform)
            builder.setMessage(content).setTitle(ResUtil.getString(R.string.khc))
                    .setNegativeButton(R.string.iux, DismissClickListener)
                    .setPositiveButton(R.string.ch2, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface?, which: Int) {
                            openApp(it,"com.tencent.mm")
                            di?.dismiss()
                        }
                    }).create().show()
        }

    }

    companion object {
        val DismissClickListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }
        /**
         * Errors from the file check end here with no message, so a failed lookup ends the action
         * silently.
         */
        val ErrorConsumer:Consumer<Throwable> = Consumer {

        }

        val SaveToastConsumer = Consumer<String> {
            IESUIUtils.displayToast(GraphProvider.combinationGraph().activityMonitor().currentActivity(), R.string.lvh)
        }
    }

    /**
     * The mapped input string is ignored; only the URL given at construction decides the result.
     */
    private class CompleteFilePathFunction(val url: String) : Function<String, String> {
        override fun apply(s: String): String {
            // Path of the completed download with ".mp4", or "" when no such file exists yet
            val destFullName = DownloadFileUtils.getNewDownloadCompleteFilePath(url) + ".mp4"
            return if (StorageFileUtils.checkFileExists(destFullName)) destFullName else ""
        }

    }

    /**
     * The file check is built here but subscribed to only inside the Runnable handed to
     * SaveHelper.readyToSave, so it runs when and if that Runnable runs. The check runs on the io
     * scheduler, and its result arrives on the main thread.
     */
    private fun prepareAndSave(url: String, playable: IPlayable?, callback: Consumer<String>) {

        preloadService.getPreloadVideoFileWhileComplete(playable)


        val observe = (Observable.just(""))
                .map(CompleteFilePathFunction(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        SaveHelper.readyToSave(GraphProvider.combinationGraph().activityMonitor().currentActivity(), object : Runnable {
            override fun run() {
                observe.subscribe(object : Consumer<String> {
                    override fun accept(t: String?) {
                        // An empty result means no completed mp4 was found, so a download starts;
                        // otherwise the existing path goes straight to the callback.
                        if (TextUtils.isEmpty(t)) {
                            saveVideo(url, callback)

                        } else
                            callback.accept(t)
                    }
                }, ErrorConsumer)
            }

        }

        )

    }

}
