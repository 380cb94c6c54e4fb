/*
 * Drives the start-live cover image and its tip text, from loading the anchor's current cover
 * status to picking, uploading and quality-checking a new cover. init must run first, because it
 * binds the views and the activity and creates the image picker, whose pick callback starts
 * uploadCover. An upload first waits, with bounded retries, until the picked file has content,
 * then posts it as multipart and updates the preview. When the quality switch applies,
 * verifyQuality checks a cover, and a bad result is shown as a bubble anchored to the cover or as
 * a retry dialog. Each of those leads back to tryPick.
 */
package com.bytedance.android.live.broadcast.widget

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.api.exceptions.server.ApiServerException
import com.bytedance.android.live.base.model.user.CoverImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.module.BroadcastModule
import com.bytedance.android.live.broadcast.model.QualityResult
import com.bytedance.android.live.core.monitor.BaseMonitor
import com.bytedance.android.live.core.monitor.LiveSlardarMonitor
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ImageLoader
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.network.response.DataResponse
import com.bytedance.android.live.room.ILiveSDKService
import com.bytedance.android.live.room.ImagePicker
import com.bytedance.android.live.uikit.util.IESUIUtils
import com.bytedance.android.live.user.UserModuleService
import com.bytedance.android.live.utility.ServiceLocator
import com.bytedance.android.live.broadcast.dialog.LowQualityDialog
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.log.LogManager
import com.bytedance.android.livesdk.log.event.LogEventBuilder
import com.bytedance.android.livesdk.popup.PopupBuilder
import com.bytedance.android.livesdk.utils.ExceptionUtils
import com.bytedance.android.livesdk.utils.rx.SingleConverterFactory
import com.bytedance.android.livesdkapi.depend.model.broadcast.picker.ImagePickerStatsListener
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.ss.android.ugc.boom.R
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.reactivestreams.Publisher
import com.bytedance.retrofit2.mime.MultipartTypedOutput
import com.bytedance.retrofit2.mime.TypedFile
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Attached to the screen through rootView and lifecycleOwner; network subscriptions are bound to
 * lifecycleOwner through AutoDispose, so their callbacks stop with it.
 */
class StartLiveCoverController(
    private val rootView: View,
    private val lifecycleOwner: LifecycleOwner,
    var liveMode: LiveMode?,
    val currentUser: User
) : LifecycleObserver {
    /**
     * Server uri of the last successful upload; set only when the response carries a non-empty
     * uri, so a failed or empty upload keeps the previous one.
     */
    var uploadedUri: String? = null
    private lateinit var ivLiveCover: HSImageView
    private lateinit var tvLiveCoverTip: TextView
    /**
     * Copied from the cover status response; later uploads are quality-checked only when it is
     * true.
     */
    private var needShowTip = false
    /**
     * Low-quality bubble anchored to the cover image; kept so that hide, destroy, mode changes and
     * a new pick can dismiss it.
     */
    private var bubblePopup: PopupBuilder? = null
    /**
     * Centered "checking" popup shown while a dialog-style quality check runs, closed by the check
     * result or by a five-second timer.
     */
    var verifyingPopup: PopupBuilder? = null
    var verifyingDisposable: Disposable? = null
    /**
     * The running upload; disposed before a new upload starts and on user cancel, so only one
     * upload updates the UI.
     */
    var coverUploadDisposable: Disposable? = null
    private val userCenterLazy = lazy { ServiceLocator.getService(UserModuleService::class.java).user() }
    /**
     * Set from the parent fragment in init, and read by every toast, popup and dialog.
     */
    lateinit var activity: Activity

    /**
     * A lambda rather than a stored value, so each call rereads the setting, the current liveMode
     * and the login state. Example: after onLiveModeChanged switches to a mode other than AUDIO or
     * VIDEO, the next call returns false.
     */
    private val qualityCheckEnabled = {
        LiveConfigSettingKeys.START_LIVE_COVER_QUALITY_SWITCH.value &&
                (liveMode == LiveMode.VIDEO || liveMode == LiveMode.AUDIO) &&
                userCenterLazy.value.isLogin()
    }

    var imagePicker: ImagePicker? = null

    /**
     * Closes only the popups; the picker's progress dialog and the low-quality dialog stay open,
     * unlike in onDestroy.
     */
    fun onHide() {
        bubblePopup?.dismiss()
        verifyingPopup?.dismiss()
    }

    fun onDestroy() {
        imagePicker?.dismissProgressDialog()
        bubblePopup?.dismiss()
        verifyingPopup?.dismiss()
        // The low-quality dialog is closed through ClickGuard.dismissSafely rather than by a
        // direct dismiss.
        lowQualityDialog?.let { ClickGuard.dismissSafely(it) }
    }

    /**
     * Fetches the anchor's cover status once, from init. Anonymous users get no request, and the
     * tip keeps the default text that init set.
     */
    private fun loadAnchorCoverStatus() {
        if (userCenterLazy.value.isLogin) {
            BroadcastModule.inst().client()
                .coverApi()
                .anchorCoverStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.bind(lifecycleOwner))
                .subscribe(Consumer {
                    // A response without data changes nothing, so the tip and image stay as init
                    // left them.
                    if (it.data != null) {
                        needShowTip = it.data.needShowTip
                        // Status picks the tip and image. 0 shows the cover under audit with the
                        // verify tip, and 1 shows the current cover with the change tip. 2 shows
                        // the add tip at the same 0.64 alpha init uses, and any other value shows
                        // the add tip fully opaque.
                        when (it.data.status) {
                            0 -> {
                                tvLiveCoverTip.text = ResUtil.getString(R.string.ttlive_live_cover_tip_verify)
                                tvLiveCoverTip.alpha = 1f
                                ImageLoader.bindImage(ivLiveCover, it.data.roomCoverInAudit)
                            }
                            1 -> {
                                tvLiveCoverTip.text = ResUtil.getString(R.string.ttlive_live_cover_tip_changer)
                                tvLiveCoverTip.alpha = 1f
                                ImageLoader.bindImage(ivLiveCover, it.data.cover)
                            }
                            2 -> {
                                tvLiveCoverTip.text = ResUtil.getString(R.string.ttlive_live_cover_tip_add)
                                tvLiveCoverTip.alpha = 0.64f
                            }
                            else -> {
                                tvLiveCoverTip.text = ResUtil.getString(R.string.ttlive_live_cover_tip_add)
                                tvLiveCoverTip.alpha = 1f
                            }
                        }
                        // A stored quality result is shown directly when its level is non-zero.
                        // With no stored result, the current cover uri is checked now as a bubble,
                        // and a cover without a uri is skipped.
                        if (it.data.needShowTip && qualityCheckEnabled()) {
                            if (it.data.qualityResult == null) {
                                it.data.cover?.uri?.let {
                                    verifyQuality(it, showAsBubble = true)
                                }
                            } else if (it.data.qualityResult.level != 0) {
                                showLowQualityPopup(it.data.qualityResult)
                            }
                        }
                    }
                }, Consumer {
                    ExceptionUtils.handleException(activity, it)
                })
        }
    }

    /**
     * The popups are quality warnings, which apply only to AUDIO and VIDEO, so leaving those modes
     * closes them before the mode is stored.
     */
    fun onLiveModeChanged(liveMode: LiveMode?) {
        if (liveMode != LiveMode.AUDIO && liveMode != LiveMode.VIDEO) {
            bubblePopup?.dismiss()
            verifyingPopup?.dismiss()
        }
        this.liveMode = liveMode
    }

    /**
     * The server's error message is preferred. Any other throwable, or an empty server message,
     * falls back to the generic upload-failed string.
     */
    fun handleAvatarUploadErrorException(throwable: Throwable) {
        var errMsg: String? = null
        if (throwable is ApiServerException) {
            errMsg = throwable.errorMsg
        }
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = ResUtil.getString(R.string.ttlive_photo_upload_failed)
        }
        // Only drops the reference, without disposing, because this runs after the upload has
        // already ended or never started.
        coverUploadDisposable = null
        imagePicker?.dismissProgressDialog()
        IESUIUtils.displayToast(activity, errMsg)
    }

    /**
     * Non-null while an upload is in flight; tryPick refuses to open the chooser until it is
     * cleared by success, failure or cancel.
     */
    private var uploadingOriginDate: String? = null

    companion object {
        /**
         * Upper bound on the extra attempts spent waiting for the picked file to get content, each
         * AVATAR_RETRY_DELAY milliseconds apart.
         */
        private const val AVATAR_RETRY_COUNT = 20
        private const val AVATAR_RETRY_DELAY = 500L
        /**
         * Codes passed to the ImagePickerStatsListener: IMG_STATS_AVATAR after a pick or cancel,
         * and IMG_STATS_AVATAR_CHOOSER when a chooser option is clicked.
         */
        private const val IMG_STATS_AVATAR = 10001
        private const val IMG_STATS_AVATAR_CHOOSER = 10000
    }

    private var lowQualityDialog: Dialog? = null
    private var imagePickerStatsListener: ImagePickerStatsListener? = null

    fun setImagePickerStatsListener(listener: ImagePickerStatsListener) {
        imagePickerStatsListener = listener
    }

    /**
     * A dialog whose retry reopens the picker with enter_from "popup"; a null popTip shows as
     * empty text. The show event is logged with the anchor id.
     */
    fun showLowQualityDialog(qualityResult: QualityResult) {
        lowQualityDialog =
            LowQualityDialog(
                activity, qualityResult.popTip ?: "",
                object : LowQualityDialog.RetryListener {
                    override fun onRetry() {
                        tryPick("popup")
                    }
                }
            )
        lowQualityDialog?.show()
        LogManager.inst().sendLog(
            "replace_live_cover_popup_show", mapOf(
                "anchor_id" to currentUser.id.toString()
            )
        )
    }

    /**
     * Replaces bubblePopup with one anchored to the cover image. Tapping it reopens the picker
     * with enter_from "bubble" and dismisses it. It takes no focus and ignores outside touches, so
     * the screen behind stays usable.
     */
    fun showLowQualityPopup(qualityResult: QualityResult) {
        bubblePopup = PopupBuilder.create(activity)
            .setContentView(R.layout.c4k)
            .setOnViewListener(object : PopupBuilder.PopupViewListener {
                override fun initViews(v: View, popup: PopupBuilder) {
                    v.findViewById<TextView>(R.id.gzi).text = qualityResult.bubbleTip
                    v.setOnClickListener {
                        tryPick("bubble")
                        popup.dismiss()
                    }
                }
            })
            .apply<PopupBuilder>()
            .apply {
                popupWindow?.isFocusable = false
                popupWindow?.isOutsideTouchable = false
            }
        bubblePopup?.showAtAnchorView(
            ivLiveCover,
            2,
            3,
            0, 0
        )
        LogManager.inst().sendLog(
            "replace_live_cover_bubble_show", mapOf(
                "anchor_id" to currentUser.id.toString()
            )
        )
    }

    /**
     * No-op while uploadingOriginDate is set, so taps, the bubble and the dialog retry cannot
     * start a second pick during an upload. Otherwise it closes the bubble, opens the chooser and
     * logs where the request came from.
     */
    fun tryPick(enterFrom: String = "other") {
        if (uploadingOriginDate == null) {
            bubblePopup?.dismiss()
            imagePicker?.showChooserDialog()
            LogManager.inst().sendLog(
                "replace_live_cover_choose", mapOf(
                    "anchor_id" to currentUser.id.toString(),
                    "enter_from" to enterFrom
                )
            )
        }
    }


    /**
     * Must run before any other method, because it sets the lateinit activity and views; the !!
     * throws if the fragment has no activity yet.
     */
    fun init(parentFragment: Fragment) {
        activity = parentFragment.activity!!
        tvLiveCoverTip = rootView.findViewById(R.id.gvu)
        tvLiveCoverTip.text = ResUtil.getString(R.string.ttlive_live_cover_tip_add)
        tvLiveCoverTip.alpha = 0.64f

        ivLiveCover = rootView.findViewById(R.id.fin)
        ivLiveCover.setOnClickListener {
            tryPick("click")
        }

        imagePicker = ServiceLocator.getService(
            ILiveSDKService::class.java
        ).createImagePicker(
            activity, parentFragment,
            "cover",
            1, 1,
            750, 750,
            object : ImagePicker.PickListener {
                override fun onCanceled() {
                    imagePickerStatsListener?.onStatsChange(IMG_STATS_AVATAR)
                }

                // The progress dialog is shown before the null check, and the upload and its log
                // happen only when both the path and the date are present.
                override fun onPicked(filePath: String?, originDate: String?) {
                    imagePickerStatsListener?.onStatsChange(IMG_STATS_AVATAR)
                    imagePicker?.showProgressDialog()
                    if (filePath != null && originDate != null) {
                        uploadCover(filePath, originDate)
                        LogManager.inst().sendLog(
                            "replace_live_cover_confirm", mapOf(
                                "anchor_id" to currentUser.id.toString()
                            )
                        )
                    }
                }
            })

        // Every chooser click reports IMG_STATS_AVATAR_CHOOSER, whatever the chooser type.
        imagePicker?.setChooserClickListener(object : ImagePicker.ChooserClickListener {
            override fun onClick(chooserType: Int) {
                imagePickerStatsListener?.onStatsChange(IMG_STATS_AVATAR_CHOOSER)
            }
        })

        loadAnchorCoverStatus()
    }

    /**
     * A missing file goes straight to the error path. Otherwise the chain reads on io, repeats the
     * file check until the file has content, uploads on the result, and handles it on the main
     * thread.
     */
    fun uploadCover(filePath: String, originDate: String) {
        val file = File(filePath)
        if (!file.exists()) {
            handleAvatarUploadErrorException(Exception("avatar file don't exists in path $filePath"))
        } else {
            // Shared with CoverUploadRetryFunction; one counter per upload, so every upload gets a
            // fresh retry budget.
            val retryCount = AtomicInteger()
            // retryWhen sits before flatMap(UploadAvatarFunction), so only the file-ready check is
            // retried; a failed upload request goes straight to the error consumer.
            val uploadObservable = Single.create(FileReadyOnSubscribe(file))
                .subscribeOn(Schedulers.io())
                .`as`(SingleConverterFactory.newInstance())
                .retryWhen(CoverUploadRetryFunction(file, retryCount))
                .flatMap(UploadAvatarFunction)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.bind(lifecycleOwner))
            // A previous upload is disposed before the new subscription replaces it, so a stale
            // success cannot overwrite the new preview.
            coverUploadDisposable?.dispose()
            coverUploadDisposable = uploadObservable.subscribe(Consumer {
                uploadingOriginDate = null
                // The local path is written into the response so that the preview loads from the
                // picked file instead of the network.
                it.data!!.path = filePath
                ImageLoader.loadSdcardImage(ivLiveCover, it.data.path)
                tvLiveCoverTip.text = ResUtil.getString(R.string.ttlive_live_cover_tip_changer)
                tvLiveCoverTip.alpha = 1f

                imagePicker?.dismissProgressDialog()
                if (!TextUtils.isEmpty(it.data!!.uri)) {
                    uploadedUri = it.data.uri
                }
                val params = HashMap<String, String>()
                params["live_type"] = if (liveMode == LiveMode.AUDIO) "voice_live" else "video_live"
                params["anchor_id"] = currentUser.id.toString()
                LogManager.inst().sendLog(
                    "pm_live_photo_upload",
                    params,
                    LogEventBuilder().setEventBelong("live")
                        .setEventType("click")
                        .setEventPage("live_take_page")
                )
                // Only a freshly uploaded uri is checked here, with showAsBubble false, so a bad
                // result opens the dialog instead of the bubble.
                if (qualityCheckEnabled() && needShowTip && uploadedUri != null) {
                    verifyQuality(uploadedUri!!, false)
                }
                LiveSlardarMonitor.monitorStatus("ttlive_upload_cover_all", 0, null)
            }, Consumer {
                uploadingOriginDate = null
                handleAvatarUploadErrorException(it)

                val jsonObject = JSONObject()
                BaseMonitor.add(jsonObject, "error_code", "1")
                BaseMonitor.add(jsonObject, "error_msg", it.toString())
                LiveSlardarMonitor.monitorStatus("ttlive_upload_cover_all", 1, jsonObject)
                LiveSlardarMonitor.monitorStatus("ttlive_upload_cover_error", 1, jsonObject)
            })

            // Cancelling the progress dialog stops the upload and clears the in-flight flag, so
            // tryPick works again.
            imagePicker?.setUploadCancelListener(DialogInterface.OnCancelListener {
                coverUploadDisposable?.dispose()
                coverUploadDisposable = null
                uploadingOriginDate = null
            })

            // The flag is set after subscribing; the success, error and cancel handlers above
            // clear it.
            uploadingOriginDate = originDate
        }
    }

    /**
     * With showAsBubble false, it shows the checking popup and tip, plus a five-second timer that
     * closes the popup if the server is slow. Either result then closes the popup and disposes the
     * timer.
     */
    fun verifyQuality(uri: String, showAsBubble: Boolean) {
        if (!showAsBubble) {
            verifyingPopup = PopupBuilder.create(activity)
                .setContentView(R.layout.c4l)
                .setFocusAndOutsideEnable(true)
                .apply()
            verifyingPopup?.showAtLocation(
                rootView, Gravity.CENTER, 0, 0
            )
            verifyingDisposable = Single.timer(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.bind(lifecycleOwner))
                .subscribe(Consumer {
                    verifyingPopup?.dismiss()
                }, Consumer { })
            tvLiveCoverTip.text = ResUtil.getString(R.string.ttlive_start_live_cover_checking_tip)
        }
        BroadcastModule.inst().client()
            .coverApi()
            .getCoverQuality(uri)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.bind(lifecycleOwner))
            .subscribe(Consumer {
                verifyingPopup?.dismiss()
                verifyingDisposable?.dispose()
                // Level 0 means acceptable; any other level shows the bubble or the dialog, but
                // only while the quality switch still applies. The result is logged as "bad" or
                // "ok" either way.
                if (qualityCheckEnabled() && it.data.level != 0) {
                    if (showAsBubble) {
                        it.data?.let(this::showLowQualityPopup)
                    } else {
                        it.data?.let {
                            showLowQualityDialog(it)
                            tvLiveCoverTip.text = ResUtil.getString(R.string.ttlive_live_cover_tip_changer)
                        }
                    }
                }
                LogManager.inst().sendLog(
                    "replace_live_cover_result", mapOf(
                        "anchor_id" to currentUser.id.toString(),
                        "lab_result" to if (it.data.level != 0) "bad" else "ok"
                    )
                )
            }, Consumer {
                verifyingPopup?.dismiss()
                verifyingDisposable?.dispose()
                // A failed check shows no warning; only the exception handler reports it.
                ExceptionUtils.handleException(activity, it)
            })
    }


    /**
     * Must be forwarded from the host so that the picker receives the image it requested.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        imagePicker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Wraps the ready file as the single multipart part "file" and returns the upload request.
     */
    private object UploadAvatarFunction : Function<File, Single<DataResponse<CoverImageModel>>> {
        override fun apply(it: File): Single<DataResponse<CoverImageModel>> {
            val multipartTypedOutput = MultipartTypedOutput()
            multipartTypedOutput.addPart("file", TypedFile("multipart/form-data", it))

            return BroadcastModule.inst()
                .client()
                .broadcastUserApi()
                .uploadAvatar(multipartTypedOutput)
        }

    }

    /**
     * Turns each retry signal into one AVATAR_RETRY_DELAY (500 ms) timer, so the next check runs
     * 500 ms after a failure.
     */
    private object RetryDelayFunction : Function<Throwable, Flowable<Long>> {

        override fun apply(it: Throwable): Flowable<Long> {
            return Flowable.timer(AVATAR_RETRY_DELAY, TimeUnit.MILLISECONDS)
        }

    }

    /**
     * An empty file, including one that does not exist and so has length 0, fails with "file not
     * ready" so that the retry handler can wait and check again.
     */
    private class FileReadyOnSubscribe(
        private val file: File
    ) : SingleOnSubscribe<File> {

        @Throws(Exception::class)
        override fun subscribe(it: SingleEmitter<File>) {
            if (file.length() > 0L) {
                it.onSuccess(file)
            } else {
                it.onError(Exception("file not ready"))
            }
        }
    }

    /**
     * Stops the retries as soon as the file has content, or once the counter runs out. Example:
     * the counter returns 0 to 19 on the first 20 errors, and the predicate first turns true on
     * the 21st error, when it returns 20. Because the length is tested first, the counter is not
     * advanced once the file has content.
     */
    private class CoverUploadRetryFunction(
        private val file: File, private val retryCount: AtomicInteger
    ) : Function<Flowable<Throwable>, Publisher<*>> {

        @Throws(Exception::class)
        override fun apply(it: Flowable<Throwable>): Flowable<Long> {
            // Keep retrying while the picked file is still empty, at most AVATAR_RETRY_COUNT times
            return it.takeUntil { throwable ->
                file.length() > 0L || retryCount.getAndIncrement() >= AVATAR_RETRY_COUNT
            }
                .flatMap(RetryDelayFunction)
        }
    }
}
