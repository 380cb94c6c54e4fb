/*
 * Hosts a preview-and-edit screen that plays a slideshow-style video built from a WorkModel passed
 * in the launching intent. onCreate sets up a shared DataCenter, configures and prepares a
 * VEEditor, applies default music, and then loads the title, music and music-cut widgets into one
 * container. Components talk only through DataCenter keys: the editor, size, screen controller and
 * work model are published there, and "finish" and "is_play" are observed here to close the screen
 * or toggle playback. Music picked in another activity comes back through onActivityResult, which
 * updates the WorkModel and republishes it.
 */
package com.ss.android.ugc.live.tools.flowmemory

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.HsWidgetManager
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.VEResultSize
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider
import com.ss.android.ugc.live.shortvideo.util.VideoUtils
import com.ss.android.ugc.live.tools.edit.PreviewScaler
import com.ss.android.ugc.live.tools.flowmemory.music.FlowMemoryMusicCutWidget
import com.ss.android.ugc.live.tools.flowmemory.music.FlowMemoryMusicWidget
import com.ss.android.ugc.live.tools.hashtag.util.StringFormatter
import com.ss.android.ugc.live.tools.music.constants.MusicDataType
import com.ss.android.ugc.live.tools.music.model.MusicQuery
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel
import com.ss.android.ugc.live.tools.utils.VEEditorUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEErrorCallback
import com.ss.android.vesdk.VESdkConfig
import com.ss.android.vesdk.VESize

/**
 * Acts as the Observer for its own DataCenter, so widgets can end the screen or start and stop
 * playback by putting values under the keys in the companion object.
 */
class FlowMemoryEditActivity : ShortVideoSSActivity(), Observer<KVData> {
    private lateinit var workModel: WorkModel
    private lateinit var veEditor: VEEditor
    private lateinit var widgetManager: HsWidgetManager
    private lateinit var rootView: View
    private lateinit var surfaceView: SurfaceView
    private lateinit var playView: ImageView
    private var musicViewModel: MusicMainViewModel? = null
    lateinit var mDataCenter: DataCenter
    var mScreenController: PreviewScaler? = null
    private val titleWidget = FlowMemoryTitleWidget()
    private val musicWidget = FlowMemoryMusicWidget()
    private val musicCutWidget = FlowMemoryMusicCutWidget()
    /**
     * Cleared in onDestroy so that DataCenter updates arriving afterwards are ignored instead of
     * calling play or pause on a destroyed editor.
     */
    private var active = true
    private val progressDialogHelper: ProgressDialogHelper = EnvUtils.graph().progressDialogHelper
    val logService: ILogService = EnvUtils.graph().logService

    private fun initViews() {

    }

    override fun useImmerseMode(): Boolean {
        return false
    }

    private fun play() {
        veEditor.play()
    }

    private fun pause() {
        veEditor.pause()
    }

    /**
     * Playback is never paused directly here; writing false under "is_play" goes through
     * onChanged, which calls pause, and any widget observing the key sees the same change.
     */
    override fun onPause() {
        super.onPause()
        mDataCenter.put("is_play", false)

    }

    /**
     * Mirrors onPause: true under "is_play" reaches onChanged and resumes the editor.
     */
    override fun onResume() {
        super.onResume()
        mDataCenter.put("is_play", true)
    }

    /**
     * Reads the music settings already stored in the memory model and sets them on the editor as
     * algorithm music. A non-empty list of audio effects is saved to the WorkModel and flagged in
     * the DataCenter. An empty list shows an error toast and finishes the activity.
     */
    private fun applyDefaultMusic() {
        val memoryModel = workModel.memoryModel
        val musicModel = memoryModel.musicModel
        val algorithMusicPath = VEEditorUtils.wrapAlgorithmPath(musicModel)
        val audioEffects = VEEditorUtils.setAlgorithmMusic(veEditor, algorithMusicPath, musicModel.musicPath, musicModel.musicStart, musicModel.musicDuration)
        if (!CollectionUtils.isEmpty(audioEffects)) {
            workModel.setParams(audioEffects)
            mDataCenter.put("is_default_music_used", true)
        } else {
            UIUtils.displayToast(this, R.string.iu5)
            finish()
        }
    }

    /**
     * Runs before veEditor.prepare, so videoLength is whatever duration the editor reports at that
     * point. The output size is fixed at 720 by 1280 whatever the source is. The controller is
     * built with height before width.
     */
    private fun initScreenController() {
        workModel.videoLength = veEditor.duration
        workModel.videoWidth = 720
        workModel.videoHeight = 1280
        mScreenController = PreviewScaler(this, veEditor, workModel.videoHeight, workModel.videoWidth)
        mDataCenter.put("screeen_controller", mScreenController)
    }

    /**
     * Observers must be registered before any widget loads, so that a widget posting "finish" or
     * "is_play" during its own setup is already heard. Only the music-cut widget is loaded with
     * the last argument set to true.
     */
    private fun loadWidgets() {
        mDataCenter.observe("finish", this)
        mDataCenter.observe("is_play", this)
        widgetManager.load(R.id.ek4, titleWidget, false)
        widgetManager.load(R.id.ek4, musicWidget, false)
        widgetManager.load(R.id.ek4, musicCutWidget, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bne)
        // Every DataCenter key used below depends on this instance. It is scoped through
        // ViewModelProviders to this activity.
        mDataCenter = DataCenter.create(ViewModelProviders.of(this), this)
        rootView = findViewById(R.id.g_u)
        widgetManager = HsWidgetManager.of(this, rootView)
        widgetManager.setDataCenter(mDataCenter)
        surfaceView = findViewById(R.id.h5t)
        playView = findViewById(R.id.fcy)
        // A missing or wrongly typed extra makes this cast throw, so the activity requires a
        // serialized WorkModel under this key.
        workModel = intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as WorkModel
        musicViewModel = ViewModelProviders.of(this).get(MusicMainViewModel::class.java)
        mDataCenter.put("work_model", workModel)
        logService.onMobCombinerEventV3("time_album_preview_show", null)
        initViews()
        // Widgets are loaded only when the editor is ready. On failure initEditor has already
        // called finish, so nothing else is set up.
        if (initEditor()) {
            // Posted to the root view so it runs after layout. It reads the "vesize" value that
            // initEditor stored earlier through the DataCenter.
            rootView.post(object : Runnable {
                override fun run() {
                    val size = mDataCenter.get("vesize") as VESize?
                    mScreenController?.init(size)
                    mScreenController?.scaleFlowMemory()
                }
            })
            loadWidgets()
            musicWidget.setVisible(true)
        }
    }


    /**
     * Returns false, after logging and finishing, when the memory model has no resized images or
     * when prepare fails. Returns true otherwise. The editor is assigned before either check, so
     * onDestroy can always call destroy on it.
     */
    private fun initEditor(): Boolean {
        ToolsSourceProvider.initDownloadModel()
        VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig())
        VESdkConfig.init(this, ShortVideoConfig.sDir)
        VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets())
        var workRoot: String = workModel.workRoot
        veEditor = VEEditor(workRoot, surfaceView)
        val memoryModel = workModel.memoryModel
        val resizeImgs = memoryModel.resizeImgs
        if (resizeImgs == null || resizeImgs.isEmpty()) {
            logService.onALogErrorEvent("CameraFlowMemory", "resizeImgs is null")
            finish()
            return false
        }
        // Must come before adaptScreen below, because mScreenController is only created here and
        // the later params!! depends on it.
        initScreenController()
        val h: Int = EnvUtils.screenHeight()
        val w: Int = EnvUtils.screenWidth()
        VEEditorUtils.initBlurEditor(workModel, veEditor, w, h)
        // waveVolume is treated as a percentage. For example, 80 gives 1f * 80 / 100 = 0.8 for
        // track 0.
        veEditor.setVolume(0, 1, 1f * workModel.waveVolume / 100)
        veEditor.setOnErrorListener(object : VEErrorCallback {
            override fun onCallback(type: Int, ext: Int, f: Float, msg: String?) {
                logService.onALogErrorEvent("CameraFlowMemory", "error.  type: " + type + " ext: " + ext + "  f: " + f + " msg: " + msg)
            }
        })
        // The same layout params size the SurfaceView and are passed to getInitSize, so the
        // editor's initial size matches the on-screen preview.
        val params = mScreenController?.adaptScreen()
        surfaceView.setLayoutParams(params)
        veEditor.setPreviewFps(30)
        // A negative return from prepare is treated as failure.
        if (veEditor.prepare() < 0) {
            logService.onALogErrorEvent("CameraFlowMemory", "Editor prepare fail")
            finish()
            return false
        }
        // Runs only after a successful prepare, because it adds music to the prepared editor.
        applyDefaultMusic()
        val initSize = veEditor.getInitSize(params!!.width, params!!.height)
        workModel.veSize = VEResultSize(initSize.width, initSize.height)
        mDataCenter.put("vesize", initSize)
        veEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CANVAS)
        veEditor.setLoopPlay(true)
        mDataCenter.put("veeditor", veEditor)
        return true
    }

    /**
     * A null KVData would throw at t!!. Keys other than the two constants are ignored, and so is
     * an empty key.
     */
    override fun onChanged(t: KVData?) {
        if (!active) {
            return
        }
        if (!TextUtils.isEmpty(t!!.key)) {
            when (t.key) {
                KEY_FINISH -> {
                    finish()
                }
                KEY_IS_PLAY -> {
                    // Assumes "is_play" always carries a non-null Boolean. onPause and onResume
                    // are the writers shown here.
                    val isPlay = (t.data as Boolean?)!!
                    if (isPlay) {
                        play()
                    } else {
                        pause()
                    }
                }
            }
        }
    }

    /**
     * Widgets are unloaded and active is cleared before the editor is destroyed, so no callback
     * reaches a released editor.
     */
    override fun onDestroy() {
        super.onDestroy()
        widgetManager.unload(musicWidget)
        widgetManager.unload(titleWidget)
        widgetManager.unload(musicCutWidget)
        mScreenController?.onDestroy()
        active = false
        veEditor.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logService.onALogEvent("CameraBlockBuster", "result_code : $resultCode" + "request_code :$requestCode")
        // Result code 276 is passed up to this activity's caller unchanged, and then this screen
        // closes.
        if (resultCode == 276) {
            setResult(276)
            finish()
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH") != null) {
            val isLocalMusic = data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", false)
            var musicName = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT")
            val originTextName = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT")
            val musicAuthorId = data.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", 0)
            // Only for music with a positive author id in I18N builds with no name set: the
            // display name is built from the origin text and "@" plus the author extra.
            if (musicAuthorId > 0) {
                if (AppBuildConfig.I18N && TextUtils.isEmpty(musicName)) {
                    musicName = StringFormatter.format(originTextName, "@"
                            + data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR"))

                }
            }

            // Local music gets type 3001 and all other music gets 3002. The select and source
            // types are always recorded as "music_search" and "library".
            workModel.setMusicType(if (isLocalMusic) 3001 else 3002)
                    .setMusicId(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID"))
                    .setMusicName(musicName)
                    .setMusicPath(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH"))
                    .setMusicStart(data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", 0))
                    .setMusicDuration(data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", 0))
                    .setMusicTrackUrl(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK"))
                    .setMusicSelectType("music_search")
                    .setMusicSourceType("library")
                    .setMusicNewRecType(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_NEW_REC_TYPE"))
            // A duration of 0 means the picker sent none, so the length is read from the audio
            // file at the new path instead.
            if (workModel.musicDuration == 0) {
                workModel.setMusicDuration(VideoUtils.getAudioFileLength(workModel.musicPath))
            }
            // The WorkModel is the same object, but putting it again notifies DataCenter observers
            // of "work_model" that the music changed.
            mDataCenter.put("work_model", workModel)
            val musicFrom = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_FROM")
            if (!TextUtils.isEmpty(musicFrom)) {
                workModel.setChooseMusicFrom(1002)
            }
            // Asks the music view model for full info on the new music id. The result is delivered
            // through that view model, not returned here.
            val query = MusicQuery.MusicQueryBuilder().setMusicId(workModel.getMusicId()).build()
            musicViewModel?.fetchMusicDatas(MusicDataType.TYPE_MUSIC_INFO, query)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {
        /**
         * These values must equal the literal keys passed to mDataCenter.observe in loadWidgets
         * and put in onPause and onResume.
         */
        const val KEY_FINISH = "finish"
        const val KEY_IS_PLAY = "is_play"
    }
}
