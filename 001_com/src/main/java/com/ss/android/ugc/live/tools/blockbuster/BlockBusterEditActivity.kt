/*
 * Builds a looping video preview from a list of still images using VEEditor.initMV, and lets the
 * user swap pictures and pick new music. The activity and its six widgets share one DataCenter and
 * exchange keys such as "is_play", "refreshList", "work_model", "vesize" and "veeditor"; onChanged
 * turns those keys into playback or reload actions. onCreate runs initEditor before
 * observeDataAndWidgets, so the editor and preview size are published before any widget is loaded.
 * Replacing a picture runs from onActivityResult to resizeAndReplacePics and then to AfrViewModel,
 * whose results rewrite the work model's mask list and finally trigger refreshEditContent through
 * "refreshList".
 */
package com.ss.android.ugc.live.tools.blockbuster

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.liveshortvideo_so.BuildConfig
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel
import com.ss.android.ugc.live.shortvideo.model.MaskData
import com.ss.android.ugc.live.shortvideo.model.VEResultSize
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider
import com.ss.android.ugc.live.shortvideo.util.VideoUtils
import com.ss.android.ugc.live.tools.blockbuster.music.BlockBusterMusicCutWidget
import com.ss.android.ugc.live.tools.blockbuster.music.BlockBusterMusicWidget
import com.ss.android.ugc.live.tools.blockbuster.music.MusicSelectPresenter
import com.ss.android.ugc.live.tools.blockbuster.widget.BlockBusterBottomWidget
import com.ss.android.ugc.live.tools.blockbuster.widget.BlockBusterSeekBarWidget
import com.ss.android.ugc.live.tools.blockbuster.widget.BlockBusterSortWidget
import com.ss.android.ugc.live.tools.blockbuster.widget.BlockBusterTitleWidget
import com.ss.android.ugc.live.tools.edit.PreviewScaler
import com.ss.android.ugc.live.tools.hashtag.util.StringFormatter
import com.ss.android.ugc.live.tools.photoalbum.MvPicResizeViewModel
import com.ss.android.ugc.live.tools.photoalbum.likesplit.AfrViewModel
import com.ss.android.ugc.live.tools.photoalbum.likesplit.MaskImageManager
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.ag
import com.ss.android.vesdk.q
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Implements Observer<KVData> so the activity itself can be registered on DataCenter keys and
 * receive them in onChanged.
 */
class BlockBusterEditActivity : ShortVideoSSActivity(), Observer<KVData> {

    /**
     * Created only in initEditor, published under "veeditor" for the widgets, and destroyed in
     * onDestroy.
     */
    private lateinit var veEditor: VEEditor
    private lateinit var widgetManager: WidgetManager
    private lateinit var rootView: View
    private lateinit var surfaceView: SurfaceView
    private lateinit var picTv: TextView
    private lateinit var musicTv: TextView
    private lateinit var playIv: ImageView
    /**
     * The widget fields stay null until observeDataAndWidgets runs, which happens only after
     * initEditor succeeds; every use goes through ?. for that reason.
     */
    private var musicWidget: BlockBusterMusicWidget? = null
    private var musicCutWidget: BlockBusterMusicCutWidget? = null
    private var seekBarWidget: BlockBusterSeekBarWidget? = null
    private var sortWidget: BlockBusterSortWidget? = null
    private var titleWidget: BlockBusterTitleWidget? = null
    private var bottomWidget: BlockBusterBottomWidget? = null
    private lateinit var mvPicResizeViewModel: MvPicResizeViewModel
    private lateinit var afrViewModel: AfrViewModel
    private var currentEditTab = BlockBusterEditTab.MUSIC
    /**
     * Cleared in onDestroy so that DataCenter callbacks arriving afterwards return early in
     * onChanged.
     */
    private var isAlive = true
    val progressLoadingHelper =
        EnvUtils.graph().getProgressDialogHelper()
    /**
     * Resized path of the newly chosen picture, set in onActivityResult; it is the lookup key for
     * MaskImageManager.getImageRequest and the originPath of every new mask entry.
     */
    var curReplacePic = ""
    /**
     * Path read from the bottom widget before the swap; existing masks whose originPath equals it
     * are removed when new mask results are accepted.
     */
    var toBeReplacePic = ""
    /**
     * Toast text for abandoned mask processing; taken from the first AFR result's message, or from
     * a string resource when that message is null.
     */
    var mvAbortMessage = ""
    val logService = EnvUtils.graph().getLogService()

    /**
     * Bound to this activity's ViewModelProvider in onCreate, so the widgets loaded through
     * widgetManager read and write the same store.
     */
    lateinit var mDataCenter: DataCenter
    /**
     * Published under the key "screeen_controller" exactly as spelled, so any widget reading it
     * must use that same string.
     */
    var mScreenController: PreviewScaler? = null
    /**
     * Replaced in onActivityResult (result 222) and when "refreshList" is true; each replacement
     * is written back under "work_model".
     */
    lateinit var mWorkModel: WorkModel

    override fun useImmerseMode(): Boolean {
        return false
    }

    /**
     * Called only from onChanged when "is_play" is true; the play icon is hidden while the editor
     * runs.
     */
    private fun startPlayback() {
        playIv.visibility = View.INVISIBLE
        veEditor.play()
    }

    private fun pausePlayback() {
        playIv.visibility = View.VISIBLE
        veEditor.pause()
    }

    /**
     * Playback is paused through the DataCenter rather than directly, so onChanged and any widget
     * watching "is_play" see the same change.
     */
    override fun onPause() {
        super.onPause()
        mDataCenter.put("is_play", false)
    }

    /**
     * Runs in two stages. Once the pictures are resized, the mask image request for curReplacePic
     * is built on the io thread with a 10-second timeout. An empty request ends the work at once,
     * while a non-empty one is passed to AfrViewModel, whose LiveData observers in onCreate take
     * over.
     */
    private fun resizeAndReplacePics(): Disposable = mvPicResizeViewModel.resizeBlockBusterPics(mWorkModel).subscribe(
        {
            register(
                Observable.fromCallable { MaskImageManager.getImageRequest(mWorkModel, curReplacePic) }
                    .timeout(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // No picture needs segmentation, so the loading dialog is closed and
                            // the preview is rebuilt from the resized pictures right away.
                            if (CollectionUtils.isEmpty(it.first)) {
                                progressLoadingHelper.hideLoadingDialog()
                                mDataCenter.put("refreshList", true)
                            } else {
                                afrViewModel.handleMultiSplitLike(mWorkModel, it.second)
                            }
                        },
                        {
                            // On an error or the 10-second timeout, a plain refresh still runs, so
                            // the resized pictures appear without new masks.
                            progressLoadingHelper.hideLoadingDialog()
                            mDataCenter.put("refreshList", true)
                        }
                    )
            )
        },
        {
            // A resize failure only closes the dialog; no "refreshList" is posted, so the preview
            // keeps its previous content.
            progressLoadingHelper.hideLoadingDialog()
        }
    )

    override fun onResume() {
        super.onResume()
        // Returning to the screen resumes playback through the same "is_play" path that onPause
        // used to stop it.
        mDataCenter.put("is_play", true)
    }

    private fun initView() {
        // Tapping the play icon starts playback and tapping anywhere on the root view pauses it;
        // both only write "is_play".
        playIv.onClick { mDataCenter.put("is_play", true) }
        rootView.onClick { mDataCenter.put("is_play", false) }
        picTv.onClick { showContentView(BlockBusterEditTab.PIC) }
        musicTv.onClick { showContentView(BlockBusterEditTab.MUSIC) }

    }

    /**
     * Must run after initMV so that veEditor.duration reflects the loaded template. The output
     * size is fixed at 720x1280, and PreviewScaler receives the height before the width.
     */
    private fun initScreenController() {
        mWorkModel.videoLength = veEditor.duration
        mWorkModel.videoWidth = 720
        mWorkModel.videoHeight = 1280

        mScreenController = PreviewScaler(
            this, veEditor, mWorkModel.videoHeight,
            mWorkModel.videoWidth
        ).also { mDataCenter.put("screeen_controller", it) }
    }

    /**
     * Fills in a missing music duration from the audio file, then points musicTrack at the
     * template's background track. Volume is stored as a percentage, so a musicVolume of 80
     * becomes 80 * 1f / 100 = 0.8f.
     */
    private fun applyMusicVolume() {

        if (mWorkModel.musicDuration == 0) {
            mWorkModel.musicDuration = VideoUtils.getAudioFileLength(mWorkModel.musicPath)
        }
        mWorkModel.musicTrack = veEditor.mvBackgroundAudioTrackIndex
        val track = veEditor.mvBackgroundAudioTrackIndex
        veEditor.setVolume(track, 1, mWorkModel.musicVolume.toFloat() * 1f / 100)

    }

    override fun onBackPressed() {
        when {
            // Open overlays close in a fixed order: the sort panel first, then the music cut
            // panel, and only after that does the activity leave. A key that was never set reads
            // as null, which is not true, so the check falls through.
            mDataCenter.get("showSortWidget") as Boolean? == true -> {
                mDataCenter.put("showSortWidget", false)
            }
            mDataCenter.get("showMusicCutWidget") as Boolean? == true -> {
                mDataCenter.put("showMusicCutWidget", false)
                // Closing the music cut panel with back also asks it, through "resetCutMusic", to
                // discard the unsaved cut.
                mDataCenter.put("resetCutMusic", true)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mScreenController?.onDestroy()
        // isAlive is cleared before the editor is destroyed, so any DataCenter event fired during
        // teardown is ignored by onChanged.
        isAlive = false
        veEditor.destroy()

        widgetManager.unload(titleWidget)
        widgetManager.unload(sortWidget)
        widgetManager.unload(bottomWidget)
        widgetManager.unload(seekBarWidget)
        widgetManager.unload(musicCutWidget)
        widgetManager.unload(musicWidget)
    }

    /**
     * The activity subscribes to four keys, then all six widgets are loaded into the same
     * container R.id.ek4. The widgets are created here, not in onCreate, so they only exist when
     * the editor has been set up.
     */
    private fun observeDataAndWidgets() {
        mDataCenter.observe("finish", this)
        mDataCenter.observe("is_play", this)
        mDataCenter.observe("refreshList", this)
        mDataCenter.observe("showMusicCutWidget", this)

        bottomWidget = BlockBusterBottomWidget()
        sortWidget = BlockBusterSortWidget()
        titleWidget = BlockBusterTitleWidget()
        seekBarWidget = BlockBusterSeekBarWidget()
        musicCutWidget = BlockBusterMusicCutWidget()
        musicWidget = BlockBusterMusicWidget()

        widgetManager.load(R.id.ek4, bottomWidget, false)
        widgetManager.load(R.id.ek4, sortWidget, false)
        widgetManager.load(R.id.ek4, titleWidget, false)
        widgetManager.load(R.id.ek4, seekBarWidget, false)
        widgetManager.load(R.id.ek4, musicWidget, false)
        widgetManager.load(R.id.ek4, musicCutWidget, false)
    }

    /**
     * Reloads the template with the current image list, each typed "img", and reapplies every mask
     * entry. It then rescales the preview with the stored "vesize" and resets the bottom widget
     * and the seek bar. Posting "changeAudio" and then "is_play" true restarts audio and playback.
     * The !! throws if imageList is null.
     */
    private fun refreshEditContent() {
        val busterModel = mWorkModel.busterModel
        val picList = busterModel.imageList!!
        val types = Array(picList.size) {
            "img"
        }
        val mvPath = mWorkModel.mvSourcePath
        val mvInitPicList = picList.toTypedArray()
        veEditor.updateMVResources(mvPath, mvInitPicList, types)
        val maskData = mWorkModel.maskData
        if (maskData != null) {
            for (data in maskData) {
                veEditor.setExternalAlgorithmResult(data.originPath, data.algorithmName, data.maskPath)
            }
        }
        val vesize = mDataCenter.get("vesize") as VESize?
        mScreenController?.init(vesize)
        mScreenController?.scaleBlockBuster()
        bottomWidget?.initData()
        seekBarWidget?.initStatus()
        mDataCenter.put("changeAudio", true)
        mDataCenter.put("is_play", true)
    }

    /**
     * Returns false and finishes the activity when busterModel is null, the image list is empty,
     * initMV returns non-zero or prepare returns a negative value. On success the editor, the size
     * and the screen controller are all published, which the later setup in onCreate depends on.
     */
    private fun initEditor(): Boolean {

        if (mWorkModel.busterModel == null) {
            finish()
            return false
        }
        ToolsSourceProvider.initDownloadModel()
        ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig())
        ag.init(this, ShortVideoConfig.sDir)
        ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets())

        veEditor = VEEditor(mWorkModel.workRoot, surfaceView)
        val busterModel = mWorkModel.busterModel
        val picList = busterModel.imageList!!
        val types = arrayOfNulls<String>(picList.size)
        // 初始化mv
        if (picList.size == 0) {
            finish()
            return false
        }
        // Every resource is declared an image, so the types array has exactly one "img" per
        // picture.
        for (i in types.indices) {
            types[i] = "img"
        }
        var initMV =
            veEditor.initMV(
                mWorkModel.mvSourcePath, picList.toTypedArray(),
                types
            )
        mDataCenter.put("is_mv_music_used", true)
        // The template's original sound track gets waveVolume as a percentage, for example 50
        // gives 0.5f.
        val originalSoundTrackIndex = veEditor.resManager.mOriginalSoundTrackIndex
        val originalSoundTrackType = veEditor.resManager.mOriginalSoundTrackType
        veEditor.setVolume(
            originalSoundTrackIndex, originalSoundTrackType,
            mWorkModel.waveVolume.toFloat() * 1f / 100
        )

        // Only zero is treated as success; any other code is logged with its value before the
        // activity closes.
        if (initMV != 0) {
            logService.onALogErrorEvent("CameraBlockBuster", "Editor init fail: $initMV")
            finish()
            return false
        }

        val maskData = mWorkModel.maskData
        if (maskData != null) {
            for (data in maskData) {
                // Mask files that no longer exist on disk are skipped without notice instead of
                // being passed to the editor.
                if (EnvUtils.fileOperation().checkFileExists(data.maskPath)) {
                    veEditor.setExternalAlgorithmResult(data.originPath, data.algorithmName, data.maskPath)
                }
            }
        }
        veEditor.setOnErrorListener(q { type, ext, f, msg ->
            logService.onALogErrorEvent("CameraBlockBuster", "error.  type: $type ext: $ext  f: $f msg: $msg")
        })
        initScreenController()
        applyMusicVolume()
        // The scaler's layout params size the SurfaceView and are later the input to getInitSize,
        // so the preview and the published size come from the same values.
        val layoutParams = mScreenController?.adaptScreen()
        surfaceView.layoutParams = layoutParams
        veEditor.setPreviewFps(30)

        if (veEditor.prepare() < 0) {
            logService.onALogErrorEvent("CameraBlockBuster", "Editor prepare fail")
            finish()
            return false
        }

        // The editor's initial size for the surface is kept twice: as a VEResultSize in the work
        // model, and as a VESize under "vesize" for refreshEditContent and the widgets.
        val initSize = veEditor.getInitSize(layoutParams!!.width, layoutParams.height)
        mWorkModel.veSize = VEResultSize(initSize.width, initSize.height)
        mDataCenter.put("vesize", initSize)
        veEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP)
        veEditor.setLoopPlay(true)

        mDataCenter.put("veeditor", veEditor)

        return true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Closes the timing span "select_photo_to_block_buster_edit" on each focus gain, not
            // only the first.
            CameraEditMonitor.getInstance().end("select_photo_to_block_buster_edit")
        }
    }

    /**
     * MUSIC shows the music widget and hides the bottom picture widget, and PIC does the reverse;
     * the tab labels' selected state follows. Any other value only updates currentEditTab.
     */
    fun showContentView(which: BlockBusterEditTab) {
        currentEditTab = which
        if (which == BlockBusterEditTab.MUSIC) {
            musicTv.isSelected = true
            picTv.isSelected = false
            musicWidget?.setVisible(true)
            bottomWidget?.setVisible(false)
        } else if (which == BlockBusterEditTab.PIC) {
            musicTv.isSelected = false
            picTv.isSelected = true
            bottomWidget?.setVisible(true)
            musicWidget?.setVisible(false)
        }
    }

    /**
     * A null KVData throws at the !!, and "is_play" and "refreshList" also require non-null
     * Boolean data.
     */
    override fun onChanged(t: KVData?) {
        if (!isAlive)
            return
        if (TextUtils.isEmpty(t!!.key)) {
            return
        }
        when (t.key) {
            "finish" -> {
                finish()
            }
            "showMusicCutWidget" -> t.getData<Boolean>()?.let {
                musicCutWidget?.showContent(it)
            }
            "is_play" -> if (t.getData<Boolean>()!!) {
                startPlayback()
            } else {
                pausePlayback()
            }
            "refreshList" -> {
                // A false value does nothing. A true value first reloads the work model from the
                // DataCenter, which picks up changes written by widgets, and then rebuilds the
                // preview.
                val refresh = t.getData<Boolean>()!!
                if (refresh) {
                    mWorkModel = mDataCenter["work_model"] as WorkModel
                    refreshEditContent()
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bnb)
        // The DataCenter must exist before WidgetManager is created, because the manager is handed
        // this store.
        mDataCenter = DataCenter.create(ViewModelProviders.of(this), this)
        rootView = findViewById(R.id.g_u)
        musicTv = findViewById(R.id.fu2)
        picTv = findViewById(R.id.b4t)
        widgetManager = WidgetManager.of(this, rootView).also { it.setDataCenter(mDataCenter) }
        // These two keys start as false so that onBackPressed and later readers find defined
        // values.
        mDataCenter.put("showSortWidget", false)
        mDataCenter.put("refreshList", false)
        surfaceView = findViewById(R.id.h5t)
        playIv = findViewById(R.id.fcy)
        mvPicResizeViewModel = ViewModelProviders.of(this)[MvPicResizeViewModel::class.java]
        afrViewModel = ViewModelProviders.of(this)[AfrViewModel::class.java]

        mWorkModel = intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as WorkModel
        mDataCenter.put("work_model", mWorkModel)


        initView()
        // Handles segmentation results for the swapped picture. A message on the first result
        // aborts the merge and is shown as a toast. New mask entries are built on the io thread,
        // and the old ones are replaced only if processing was not aborted. In every case
        // "refreshList" then receives hasProcessed.
        afrViewModel.afrLiveData.observe(this, Observer {
            var hasProcessed = true
            if (!TextUtils.isEmpty(it?.get(0)?.message)) {
                hasProcessed = false
                mvAbortMessage = it?.get(0)?.message ?: getString(R.string.c_i)
                runOnUiThread {
                    EnvUtils.progressDialogHelper().hideLoadingDialog()
                    ToastUtils.centerToast(this, mvAbortMessage)
                }
            }
            Observable.fromCallable {
                val maskData = mWorkModel.maskData
                val newMaskDataList = arrayListOf<MaskData>()
                var isAbort = false
                // Entries with maskArea > 0 get a saved mask file, while others are still added
                // without a path and abort the merge. For example, areas of 5 and 0 save one file
                // but set hasProcessed to false, so nothing is merged.
                it?.let {
                    for (afr in it) {
                        // 对每一张图片的mask进行处理
                        afr.afrDataList?.let {
                            for (data in it) {
                                val maskData = MaskData()
                                maskData.originPath = curReplacePic
                                maskData.algorithmName = data.algorithm
                                if (data.maskArea > 0) {
                                    // 检测区域合法
                                    maskData.maskPath = MaskImageManager.saveBitmapToFile(data.pic, mWorkModel, curReplacePic, data)
                                } else {
                                    // isAbort makes sure the abort toast appears once, however
                                    // many empty masks follow.
                                    if (!isAbort) {
                                        hasProcessed = false
                                        runOnUiThread {
                                            EnvUtils.progressDialogHelper().hideLoadingDialog()
                                            ToastUtils.centerToast(this, mvAbortMessage)
                                        }
                                        isAbort = true
                                    }
                                }
                                newMaskDataList.add(maskData)
                            }
                        }
                    }
                }
                if (hasProcessed) {
                    // 移除原有mask之后再加
                    val iterator = maskData.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (TextUtils.equals(next.originPath, toBeReplacePic)) {
                            iterator.remove()
                        }
                    }
                    maskData.addAll(newMaskDataList)
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               progressLoadingHelper.hideLoadingDialog()
                               // Posting hasProcessed means an aborted run leaves the preview
                               // unchanged.
                               mDataCenter.put("refreshList", hasProcessed)
                           }, {
                               progressLoadingHelper.hideLoadingDialog()
                               mDataCenter.put("refreshList", hasProcessed)
                           })
        })
        // A segmentation error still refreshes, so the already-resized pictures are shown without
        // new masks.
        afrViewModel.afrErrorLiveData.observe(this, Observer {
            IESUIUtils.displayToast(this, R.string.c_h)
            progressLoadingHelper.hideLoadingDialog()
            mDataCenter.put("refreshList", true)
        })
        if (initEditor()) {
            // Posting waits until the root view is laid out, then re-initialises the scaler with
            // the published size and copies that size into the work model.
            rootView.post {
                val size = mDataCenter["vesize"] as VESize?
                if (size != null) {
                    val veResultSize = VEResultSize(size.width, size.height)
                    mWorkModel.veSize = veResultSize
                }
                mScreenController?.init(size)
                mScreenController?.scaleBlockBuster()
            }
            observeDataAndWidgets()
            showContentView(BlockBusterEditTab.PIC)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logService.onALogEvent("CameraBlockBuster", "result_code : $resultCode" + "request_code :" + requestCode)
        // Result code 276 is passed on to this activity's caller, and the activity closes.
        if (resultCode == 276) {
            setResult(276)
            finish()
        } else if (resultCode == 222) {
            // Result code 222 means a picture was swapped. The returned work model replaces the
            // current one, and the resized path of the new picture becomes curReplacePic.
            mWorkModel = data!!.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as WorkModel
            mDataCenter.put("work_model", mWorkModel)
            val photoModel = data.getSerializableExtra("param") as BlockBusterPhotoModel
            val unprocessedPath = photoModel.unprocessedPath
            curReplacePic = MaskImageManager.getMvResizePathByOrigin(unprocessedPath, mWorkModel)
            bottomWidget?.let {
                // The old picture path is read from the bottom widget before changeSelectModel
                // receives the new photo.
                toBeReplacePic = it.tobeReplacePic
                it.changeSelectModel(photoModel)
            }
            // The loading dialog opened here is closed by whichever branch of the resize or
            // segmentation chain finishes.
            progressLoadingHelper.showLoadingDialog(this, getString(R.string.c9z))
            resizeAndReplacePics()
        }
        // Only a RESULT_OK result carrying a music path continues; the 276 and 222 branches above
        // return here.
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH") == null) {
            return
        }
        // Clearing "is_mv_music_used" records that the user's music now replaces the template's
        // own track.
        mDataCenter.put("is_mv_music_used", false)
        val isLocalMusic = data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", false)
        var musicDisplayName = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT")
        val originMusicDisplayName = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT")
        // On I18N builds, a result with an origin user id and an empty display name gets a name
        // formatted from the origin text and "@" plus the author.
        if (data.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", 0L) > 0 && BuildConfig.I18N && TextUtils.isEmpty(musicDisplayName)) {
            musicDisplayName = StringFormatter.format(originMusicDisplayName, "@${data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR")}")
        }

        // Local music is stored with type 3001 and any other music with type 3002.
        mWorkModel.setMusicType(if (isLocalMusic)
            3001
        else
            3002)
            .setMusicId(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID"))
            .setMusicName(musicDisplayName)
            .setMusicPath(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH"))
            .setMusicStart(data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", 0))
            .setMusicDuration(data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", 0))
            .setMusicTrackUrl(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK"))

        mWorkModel.musicSelectType = MusicSelectPresenter.MUSIC_SEARCH
        mWorkModel.musicNewRecType = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_NEW_REC_TYPE")

        // Same fallback as applyMusicVolume: a zero duration is replaced by the audio file's
        // length.
        if (mWorkModel.musicDuration == 0) {
            mWorkModel.musicDuration = VideoUtils.getAudioFileLength(mWorkModel.musicPath)
        }
        mDataCenter.put("work_model", mWorkModel)

        if (!TextUtils.isEmpty(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_FROM"))) {
            // A non-empty EXTRA_MUSIC_FROM marks the choice source as 1002.
            mWorkModel.setChooseMusicFrom(1002)
        }
        mDataCenter.put("changeAudio", true)
        // "changeAudio" is posted first, then the editor seeks to 0 and playback resumes only in
        // onSeekDone, so the new track starts from the beginning.
        veEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m {
            override fun onSeekDone(result: Int) {
                mDataCenter.put("is_play", true)
            }
        })
    }

    companion object
}
