/*
 * A photo picker for a template video: once the user confirms a selection it resizes the pictures,
 * fetches mask data, runs segmentation when needed, and then opens the block-buster edit screen.
 * Each show starts two downloads, the music and the template effect, and downloadStatus tracks
 * them. The first success moves NOT_FINISH to HALF, the second moves it to SUCCESS, and any
 * failure moves it to FAILED. handleGoPreview is called both from the download callbacks and from
 * the end of the picture pipeline, so whichever finishes last opens the editor. updateData or
 * newInstance must supply the template, music and work model before show or the finish click.
 */
package com.ss.android.ugc.live.tools.newalbum.usage

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.ParcelableSpan
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager
import com.ss.android.ugc.live.shortvideo.model.BlockBusterModel
import com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper
import com.ss.android.ugc.live.tools.blockbuster.BlockBusterEditActivity
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.newalbum.base.AbsPhotoAlbumFragment
import com.ss.android.ugc.live.tools.newalbum.usage.NewMvAlbumFragment.DownloadStatus.*
import com.ss.android.ugc.live.tools.photoalbum.MvPicResizeViewModel
import com.ss.android.ugc.live.tools.photoalbum.MvTemplateDownloader
import com.ss.android.ugc.live.tools.photoalbum.TemplateViewModel
import com.ss.android.ugc.live.tools.photoalbum.likesplit.AfrData
import com.ss.android.ugc.live.tools.photoalbum.likesplit.AfrViewModel
import com.ss.android.ugc.live.tools.photoalbum.likesplit.MaskImageManager
import com.ss.android.ugc.live.tools.toolplay.ToolPlayViewModel
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor
import com.ss.android.ugc.live.tools.utils.VideoFrameManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Uses the inherited templateModel, cameraMusic and workModel as the data that every step reads
 * and fills in.
 */
class NewMvAlbumFragment : AbsPhotoAlbumFragment() {

    private lateinit var templateViewModel: TemplateViewModel

    private lateinit var mvPicResizeViewModel: MvPicResizeViewModel

    lateinit var afrViewModel: AfrViewModel

    lateinit var toolPlayViewModel: ToolPlayViewModel

    /**
     * Set by updateData from templateModel.effect and passed to every template download; an effect
     * delivered by the live data is compared against it.
     */
    var curEffect: Effect? = null

    /**
     * True from the start of resizePicsForBlockBuster until the picture pipeline ends; while it is
     * set, download callbacks do not open the preview, and the pipeline end calls handleGoPreview
     * itself.
     */
    @Volatile
    var isResizeing: Boolean = false

    private lateinit var videoFrameManager: VideoFrameManager

    private var onHideListener: OnHideListener? = null
    private var mvTemplateDownloader: MvTemplateDownloader? = null

    /**
     * Set by onSelectFinishClick and cleared on every show, so download callbacks open the preview
     * only after the user has pressed finish.
     */
    @Volatile
    private var previewPending: Boolean = false

    private var pathsByKey = HashMap<String, ArrayList<String>>()


    /**
     * Filled by AfrObserver from the first segmentation result's message and reused by the toasts
     * it posts.
     */
    var mvAbortMessage = ""

    /**
     * Lazy, so the shared manager instance is looked up only when the first template download
     * needs it.
     */
    private val effectManagerLazy = lazy {
        val manager = ShortVideoEffectManager.inst()
        manager.effectManager
    }

    private val effectManager: EffectManager
        get() = effectManagerLazy.value

    /**
     * Written by download callbacks, show, observeMediaCount and handleGoPreview; the transitions
     * are traced in dealDownloadSuccess and dealDownloadFailed.
     */
    @Volatile
    private var downloadStatus = DownloadStatus.NOT_FINISH

    /**
     * Used as the request code when onImgClick starts the album detail screen.
     */
    override val fragmentCode: Int
        get() = 10111


    /**
     * Forwards the press to the host activity and returns true whether or not an activity is
     * attached.
     */
    override fun onBackPressed(): Boolean {
        if (activity != null) {
            activity!!.onBackPressed()
            return true
        }
        return true
    }

    override fun configAlbum(): AbsPhotoAlbumFragment.AlbumConfig {
        return AbsPhotoAlbumFragment.AlbumConfig.Builder()
            .setSelectType(1)
            .setShowSuggest(true)
            .build()
    }


    /**
     * Builds a BlockBusterModel with one photo entry per path in workModel.mvImgs, attaches the
     * template, and stores it on the work model before the resize starts. A second call while a
     * resize is running is only logged and ignored.
     */
    private fun resizePicsForBlockBuster() {
        if (isResizeing) {
            AlogSubmitter.submitAlog(
                TAG,
                "isResizeing: $downloadStatus"
            )
            return
        }
        isResizeing = true
        val busterModel = BlockBusterModel()
        val photoModels = ArrayList<BlockBusterPhotoModel>()
        workModel?.let { workModel ->
            for (s in workModel.mvImgs) {
                photoModels.add(BlockBusterPhotoModel().setUnprocessedPath(s))
            }
            busterModel.pics = photoModels
            busterModel.templateModel = templateModel

            workModel.busterModel = busterModel

            // The subscription is handed to register, and its result goes to
            // onBlockBusterResizeSuccess or onBlockBusterResizeFail.
            register(
                mvPicResizeViewModel.resizeBlockBusterPics(workModel)

                    .subscribe(
                        { this.onBlockBusterResizeSuccess() }
                    ) { e -> this.onBlockBusterResizeFail(e) }
            )
        }
    }


    /**
     * Trace: NOT_FINISH becomes FAILED and waits, because the other download is still running.
     * HALF or FAILED means both downloads have now ended, so the preview is attempted if the
     * pictures are done and finish was pressed. handleGoPreview then shows the failure toast and
     * moves the status to NEED_RETRY.
     */
    fun dealDownloadFailed() {
        when (downloadStatus) {
            NOT_FINISH -> downloadStatus = FAILED
            HALF, FAILED -> {
                downloadStatus = FAILED
                if (!isResizeing && previewPending) {
                    handleGoPreview()
                }
            }
            else -> AlogSubmitter.submitAlog(
                TAG,
                "failed cannot be: $downloadStatus"
            )
        }
    }

    /**
     * Example: music arrives first, so NOT_FINISH becomes HALF; the template then arrives, so HALF
     * becomes SUCCESS and the editor opens if ready. If the other download had already failed, the
     * status stays FAILED and the preview call reports the failure.
     */
    fun dealDownloadSuccess() {
        when (downloadStatus) {
            NOT_FINISH -> downloadStatus = HALF
            HALF -> {
                downloadStatus = SUCCESS
                if (!isResizeing && previewPending) {
                    handleGoPreview()
                }
            }
            FAILED -> {
                if (!isResizeing && previewPending) {
                    handleGoPreview()
                }
            }
            else -> AlogSubmitter.submitAlog(
                TAG,
                "success cannot be: $downloadStatus"
            )
        }
    }

    /**
     * The resize timer's returned value is passed to the next timer. Mask lookup runs on the io
     * scheduler with a 10-second timeout. The result pair's first item is the mask data and its
     * second is the input for segmentation. An error, including the timeout, still leads to the
     * preview.
     */
    fun onBlockBusterResizeSuccess() {

        var cnt = CameraEditMonitor.getInstance().end("block_buster_resize")

        AlogSubmitter.submitAlog(TAG, "mv pic resize success")
        videoFrameManager.zipPicFrames(WorkModelHelper.getMvPicPath(workModel), true)
        CameraEditMonitor.getInstance().start("select_photo_to_block_buster_edit", cnt)
        register(

            Observable.fromCallable {

                // Sets the source path before the mask request because the request receives the
                // work model.
                workModel?.mvSourcePath = templateModel?.effect?.unzipPath

                MaskImageManager.getImagesRequest(workModel)

            }   .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    workModel?.maskData = t.first

                    // Called before branching, so every outcome reaches the editor with the work
                    // model fields filled.
                    wrapWorkModel()

                    // With no mask data, or none left after filtering for server handling,
                    // segmentation is skipped and the pipeline ends here.
                    if (CollectionUtils.isEmpty(t.first)) {
                        workModel?.maskData = null
                        isResizeing = false
                        handleGoPreview()
                    } else {
                        workModel?.maskData = t.first
                        val filterToServerHandleList =
                            MaskImageManager.filterToServerHandleList(t.first, workModel)
                        if (filterToServerHandleList == null || filterToServerHandleList.isEmpty()) {
                            isResizeing = false
                            handleGoPreview()
                        } else {
                            // isResizeing stays true on this path; AfrObserver or the
                            // afrErrorLiveData observer clears it.
                            afrViewModel.handleMultiSplitLike(workModel, t.second)
                        }
                    }

                }, {
                    wrapWorkModel()
                    isResizeing = false
                    handleGoPreview()
                })

        )
    }

    /**
     * Copies the picture count and the template's id, unzip path, default cover position (0 when
     * absent) and sticker challenge id onto the work model. It also fixes both volumes at 100 and
     * sets the output file under workRoot.
     */
    fun wrapWorkModel() {
        workModel?.apply {

            videoPicNum = mvImgs.size
            musicVolume = 100
            waveVolume = 100
            publishFrom = 4102
            outPutVideoFilePath = workRoot + "output.mp4"
            mvTemplateId = templateModel?.effect?.effectId
            mvSourcePath = templateModel?.effect?.unzipPath
            defaultMvCoverTime = (templateModel?.defaultCoverPos ?: 0)
            shotChallengeId = StickerUtils.getStickerChallegeId(
                StickerUtils.convertStickerBean(
                    templateModel?.effect
                )
            )
        }
    }

    /**
     * Acts only while the view is valid. NOT_FINISH, HALF and DELAY are ignored, so the call
     * simply waits for the next download callback. FAILED shows a toast and becomes NEED_RETRY. A
     * later call in NEED_RETRY restarts both downloads, and because previewPending stays true,
     * their completion opens the editor.
     */
    fun handleGoPreview() {
        if (isViewValid()) {
            when (downloadStatus) {
                SUCCESS -> {
                    EnvUtils.progressDialogHelper().hideLoadingDialog()
                    val intent = Intent(activity, BlockBusterEditActivity::class.java)
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                    // Request code 55 identifies the editor's result; the work model travels under
                    // the same extra key used in newInstance.
                    startActivityForResult(intent, 55)
                }
                FAILED -> {
                    EnvUtils.progressDialogHelper().hideLoadingDialog()
                    IESUIUtils.displayToast(context, R.string.c_h)
                    downloadStatus = NEED_RETRY
                }
                NEED_RETRY -> {
                    AlogSubmitter.submitAlog(TAG, "retry download res start")
                    downloadStatus = NOT_FINISH
                    toolPlayViewModel.downLoadMusic(cameraMusic)
                    templateViewModel.downLoadMvTemplate(mvTemplateDownloader, effectManager, curEffect)
                }
            }
        }
    }

    /**
     * Logs two click events. It then prepares the frame manager and the selected image paths
     * before the resize, because resizePicsForBlockBuster reads mvImgs and both resize handlers
     * use videoFrameManager. The host context must be an Activity for the loading dialog cast.
     */
    override fun onSelectFinishClick() {

        //统计工具栏按钮点击事件
        V3Utils.newEvent(
            V3Utils.TYPE.CLICK,
            V3Utils.BELONG.VIDEO_TAKE,
            "gallery"
        ).put("icon_name", "finish")
            .put("enter_from", "album_preview").submit("tool_icon_click")
        V3Utils.newEvent(
            V3Utils.TYPE.CLICK,
            V3Utils.BELONG.VIDEO_TAKE,
            "gallery"
        ).put("enter_from", "ablum").submit("video_edit_click")


        videoFrameManager = VideoFrameManager(null, workModel?.workRoot)
        workModel?.mvImgs = getSelectMvImgs()

        CameraEditMonitor.getInstance().start("block_buster_resize")
        EnvUtils.progressDialogHelper().showLoadingDialog(
            context as Activity,
            EnvUtils.str(R.string.km2)
        )

        resizePicsForBlockBuster()

        // Lets later download callbacks open the editor once isResizeing has been cleared.
        previewPending = true
    }

    /**
     * Obtains the view models and attaches all download and segmentation observers. Both music and
     * template callbacks feed the same dealDownloadSuccess/dealDownloadFailed pair, which is what
     * makes the two-step HALF counting work.
     */
    override fun observeMediaCount() {
        super.observeMediaCount()
        toolPlayViewModel = ViewModelProviders.of(this).get(ToolPlayViewModel::class.java)


        mvPicResizeViewModel = ViewModelProviders.of(this).get(MvPicResizeViewModel::class.java)

        afrViewModel = ViewModelProviders.of(this).get(AfrViewModel::class.java)

        templateViewModel = ViewModelProviders.of(this).get(TemplateViewModel::class.java)
        mvTemplateDownloader = MvTemplateDownloader()
        templateViewModel.getEffectLiveData().observe(this,
            Observer<Effect> { effect ->
                AlogSubmitter.submitAlog(TAG, "download mv success")
                // Only the currently selected template updates the source path, but any delivered
                // effect counts as one download success.
                if (curEffect == effect) {
                    workModel?.mvSourcePath = curEffect?.unzipPath
                }
                dealDownloadSuccess()
            })
        templateViewModel.getEffectDownLoadError().observe(this,
            Observer<ExceptionResult> { e ->
                AlogSubmitter.submitAlog(TAG, "download mv fail")
                dealDownloadFailed()
            })
        toolPlayViewModel.getMusicDownLoadError()
            .observe(this, Observer<Throwable> { e ->
                AlogSubmitter.submitAlog(TAG, "download music fail")
                dealDownloadFailed()
            })

        toolPlayViewModel.getMusicPathLiveData()
            .observe(this,
                Observer<String> { s ->
                    AlogSubmitter.submitAlog(TAG, "download music success")
                    CameraEditMonitor.getInstance().end("block_buster_download_music")
                    // Stores the downloaded path in both music fields and marks the music as used
                    // before counting the success.
                    workModel?.mvMusicInfo?.musicPath = s
                    workModel?.musicPath = s
                    workModel?.mvMusicUsed = 1
                    dealDownloadSuccess()
                })

        // show found the view models uninitialized and left DELAY, so the downloads it skipped are
        // started now.
        if (downloadStatus == DownloadStatus.DELAY) {
            AlogSubmitter.submitAlog(TAG, "download res start")
            downloadStatus = NOT_FINISH
            toolPlayViewModel.downLoadMusic(cameraMusic)
            templateViewModel.downLoadMvTemplate(mvTemplateDownloader, effectManager, curEffect)
        }

        afrViewModel.getAfrLiveData().observe(this, AfrObserver(this))

        // A segmentation error ends the resize phase, hides the dialog and shows a toast, without
        // calling handleGoPreview.
        afrViewModel.afrErrorLiveData.observe(this,
            Observer<Throwable> {
                isResizeing = false
                EnvUtils.progressDialogHelper().hideLoadingDialog()
                IESUIUtils.displayToast(context, R.string.c_h)
            })

    }

    fun setOnHideListener(onHideListener: OnHideListener) {
        this.onHideListener = onHideListener
    }

    /**
     * Besides the base hide, it notifies the listener, clears the chosen images and resets the
     * media count to 0.
     */
    override fun hide(withAnimation: Boolean) {
        super.hide(withAnimation)
        if (onHideListener != null) {
            onHideListener!!.onHide()
        }
        localImgListFragment?.clearSelectedList()
        localAlbumViewModel?.mediaNumLiveData?.value = 0
    }

    /**
     * Shows the finish button at 64×24 dp with its own text and background.
     */
    override fun initView(view: View) {
        super.initView(view)

        btnFinish.visibility = View.VISIBLE
        btnFinish.text = EnvUtils.str(R.string.kjm)
        btnFinish.width = EnvUtils.dp2px(64f).toInt()
        btnFinish.height = EnvUtils.dp2px(24f).toInt()
        btnFinish.setBackgroundResource(R.drawable.oy)
    }

    /**
     * On resize failure the frames are still zipped and a subset of work model fields is set, but
     * there is no mask lookup and no wrapWorkModel. The pipeline ends and goes straight to the
     * preview.
     */
    fun onBlockBusterResizeFail(throwable: Throwable) {
        AlogSubmitter.submitAlog(TAG, "mv pic resize error: $throwable")
        videoFrameManager.zipPicFrames(WorkModelHelper.getMvPicPath(workModel), true)
        workModel?.apply {
            musicVolume = 100
            waveVolume = 100
            publishFrom = 4102
            mvSourcePath = templateModel?.effect?.unzipPath
        }
        isResizeing = false
        handleGoPreview()
    }

    /**
     * The button is enabled once selectCount reaches minCount. Otherwise delta is the number still
     * missing and styles the hint: the span starts at a fixed index and ends one character per
     * digit of delta. For example, delta 3 gives 4..5 with the template hint and 3..4 with the
     * fallback, while delta 12 gives 4..6 and 3..5.
     */
    override fun updateFinishButton(selectCount: Int) {
        val delta = minCount - selectCount
        if (delta <= 0) {
            btnFinish.isEnabled = true
            btnFinish.alpha = 1f
        } else {
            btnFinish.alpha = 0.32f
            btnFinish.isEnabled = false
            suggestText.setTextColor(EnvUtils.color(R.color.ahp))

            val effect = templateModel?.effect
            if (!StringUtils.isEmpty(effect?.hint)) {
                val strHint = effect?.hint.toString()
                val start: Int
                if (delta < 10) {
                    start = 5
                } else if (delta < 100) {
                    start = 6
                } else {
                    start = 7
                }
                setHintSpans(
                    suggestText,
                    4,
                    start,
                    strHint,
                    StyleSpan(1),
                    ForegroundColorSpan(EnvUtils.color(R.color.b9j))
                )
            } else {
                val strContent = EnvUtils.str(R.string.ca9)
                // The fallback hint fills the resource format with "min-max" from the template,
                // for example "2-9".
                val strHint = String.format(
                    strContent,
                    templateModel?.minMaterial.toString() + "-" + templateModel?.maxMaterial.toString()
                )
                val start: Int
                if (delta < 10) {
                    start = 4
                } else if (delta < 100) {
                    start = 5
                } else {
                    start = 6
                }
                setHintSpans(
                    suggestText,
                    3,
                    start,
                    strHint,
                    StyleSpan(1),
                    ForegroundColorSpan(EnvUtils.color(R.color.b9j))
                )
            }
        }
    }

    /**
     * Replaces the inputs in place and points curEffect at the new template's effect; the next
     * show downloads for these values.
     */
    fun updateData(templateModel: TemplateModel?, cameraMusic: CameraMusic?, workModel: WorkModel?) {
        this.templateModel = templateModel
        this.cameraMusic = cameraMusic
        this.workModel = workModel
        curEffect = templateModel?.effect
    }


    /**
     * Sets the source path first so the work model passed along carries it. The same keys as
     * newInstance are reused, and fragmentCode is the request code.
     */
    override fun onImgClick(folderId: String, position: Int, selectType: Int) {
        val route = SmartRouter.buildRoute(context, "//camera/album_detail")
        workModel?.mvSourcePath = templateModel?.effect?.unzipPath

        startActivityForResult(
            route
                .withParam("default_select_position", position)
                .withParam("default_select_folder", folderId)
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                .withParam("max_select_count", maxCount)
                .withParam("min_select_count", minCount)
                .withParam("template_data", templateModel)
                .withParam("camera_music", cameraMusic)
                .buildIntent(), fragmentCode
        )
    }


    /**
     * Every show resets previewPending and the download state, then starts the music download
     * timer. If observeMediaCount has not yet created the view models, the downloads are deferred
     * with DELAY.
     */
    override fun show(context: Context?, resId: Int, withAnimation: Boolean) {
        super.show(context, resId, withAnimation)
        CameraEditMonitor.getInstance().end("finish_to_show_duration")
        previewPending = false
        downloadStatus = NOT_FINISH
        CameraEditMonitor.getInstance().start("block_buster_download_music")
        if (this::toolPlayViewModel.isInitialized && this::toolPlayViewModel.isInitialized) {
            AlogSubmitter.submitAlog(TAG, "download res start")
            toolPlayViewModel.downLoadMusic(cameraMusic)
            templateViewModel.downLoadMvTemplate(mvTemplateDownloader, effectManager, curEffect)
        } else {
            downloadStatus = DownloadStatus.DELAY
        }
    }

    /**
     * Sets the text as editable so the spans go onto the view's own buffer. start and end must lie
     * within html, or setSpan throws.
     */
    private fun setHintSpans(
        view: TextView,
        start: Int,
        end: Int,
        html: String,
        vararg spans: ParcelableSpan
    ) {
        view.setText(html, TextView.BufferType.EDITABLE)
        val spannable = view.editableText
        for (span in spans) {
            spannable.setSpan(span, start, end, 18)
        }
    }

    /**
     * NEED_RETRY is entered only from FAILED in handleGoPreview. DELAY is entered only from show,
     * and left in observeMediaCount.
     */
    enum class DownloadStatus {
        // 延迟下载，ViewModel 尚未初始化时，等初始化后再开始下载
        DELAY,
        // 有一个成功
        HALF,
        // 全部成功
        SUCCESS,
        // 至少一个失败
        FAILED,
        // 下载尚未完成
        NOT_FINISH,
        // 需要重试
        NEED_RETRY
    }

    // 处理抠图结果：保存遮罩图片，完成后进入预览
    private class AfrObserver(private val fragment: NewMvAlbumFragment) : Observer<List<AfrData>> {

        /**
         * If the first result has a message, it is shown at once and success becomes false. In
         * that case aborted is false, so the first too-small mask below toasts again. Without a
         * message, aborted starts true, and small masks are skipped silently while success stays
         * true.
         */
        override fun onChanged(afrDataList: List<AfrData>?) {
            var success = true
            var aborted = true
            val afrMessage = afrDataList?.get(0)?.message
            if (!TextUtils.isEmpty(afrMessage)) {
                success = false
                aborted = false
                val message = afrDataList?.get(0)?.message ?: fragment.getString(R.string.c_i)
                fragment.mvAbortMessage = message
                Handler(Looper.getMainLooper()).post {
                    EnvUtils.progressDialogHelper().hideLoadingDialog()
                    ToastUtils.centerToast(fragment.context, fragment.mvAbortMessage)
                }

            }

            // Runs on the io scheduler. For each result entry whose mask area exceeds the minimum
            // for its input image, it saves the bitmap and writes the file path into the matching
            // mask info inside maskData.
            Observable.fromCallable {
                val maskData = fragment.workModel?.maskData
                if (afrDataList != null) {
                    for (afrData in afrDataList) {
                        afrData.afrDataList?.forEach { info ->
                            val inputPath = MaskImageManager.getFilePathByName(afrData.getKey(), fragment.workModel)
                            if (info.maskArea > MaskImageManager.getminMaskArea(inputPath)) {
                                info.pic?.let {
                                    val maskPath =
                                        MaskImageManager.saveBitmapToFile(it, fragment.workModel, inputPath, info)
                                    val maskInfo = MaskImageManager.getMaskDataByPath(inputPath, info.algorithm, maskData)
                                    maskInfo?.maskPath = maskPath
                                }
                            } else {
                                if (!aborted) {
                                    success = false
                                    // Posted to the main looper because this block runs on an io
                                    // thread.
                                    Handler(Looper.getMainLooper()).post {
                                        EnvUtils.progressDialogHelper().hideLoadingDialog()
                                        ToastUtils.centerToast(fragment.context, fragment.mvAbortMessage)
                                    }
                                    aborted = true
                                }
                            }
                        }
                    }
                }
                maskData
            }   .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fragment.workModel?.maskData = it
                    fragment.isResizeing = false
                    if (success) {
                        fragment.handleGoPreview()
                    }
                }, {
                    fragment.isResizeing = false
                    fragment.handleGoPreview()
                })
        }
    }


    /**
     * Lets the host react when hide runs.
     */
    interface OnHideListener {
        fun onHide()
    }

    companion object {
        private const val TAG = "MV"

        /**
         * Packs the template, music and work model into the arguments under the same keys that
         * onImgClick uses for its route parameters.
         */
        @JvmStatic
        fun newInstance(
            templateModel: TemplateModel?,
            cameraMusic: CameraMusic?,
            workModel: WorkModel?
        ): NewMvAlbumFragment {
            val fragment = NewMvAlbumFragment()
            val b = Bundle()
            b.putSerializable("template_data", templateModel)
            b.putParcelable("camera_music", cameraMusic)
            b.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
            fragment.arguments = b
            return fragment
        }
    }
}
