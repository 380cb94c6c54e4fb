/*
 * Shows a music list for a flow-memory edit, keeps the name bar and list selection matched to the
 * shared WorkModel, and feeds picked music into the VEEditor. onCreate must run first: it binds
 * the lateinit views and pulls "work_model" and "veeditor" from dataCenter. It then starts a fetch
 * and chains LiveData observers: a picked track's info leads to an algorithm lookup. If all three
 * beat files exist, their paths are stored and playback restarts at 0; otherwise a default
 * algorithm request runs, and its result restarts playback too. The dataCenter keys "work_model",
 * "is_default_music_used" and "resetCutMusic" come back in through onChanged.
 */
package com.ss.android.ugc.live.tools.flowmemory.music

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper
import com.ss.android.ugc.live.shortvideo.util.VideoUtils
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper
import com.ss.android.ugc.live.tools.music.constants.MusicDataType
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.music.model.MusicQuery
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel
import com.ss.android.ugc.live.tools.view.LoadingView
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.clipparam.VEAlgorithmPath
import java.io.File

class FlowMemoryMusicWidget : Widget(), Observer<KVData> {

    /**
     * Used only to check that the three beat files exist before their paths are copied into the
     * work model.
     */
    val fileOperation :IFileOperation = EnvUtils.graph().fileOperation

    /**
     * Built near the end of onCreate and null before that, so every call goes through a safe call.
     */
    var presenter : MusicLibPresenter? = null

    private lateinit var mHintLl: LinearLayout
    private lateinit var mMusicTopBarLl: LinearLayout
    private lateinit var mMusicNameTv: TextView
    private lateinit var mDeleteMusicIv: ImageView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var loadingView: LoadingView
    private lateinit var hintView: TextView
    private lateinit var progressDialogHelper: ProgressDialogHelper

    private lateinit var logService: ILogService
    private lateinit var mVEEditor: VEEditor
    /**
     * Edited in place by wrapModel and the observers, and replaced whenever dataCenter sends a new
     * "work_model".
     */
    private lateinit var mWorkModel: WorkModel
    var musicMainViewModel: MusicMainViewModel? = null

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.widget_flow_memory_music

    /**
     * False when contentView is null or when it is INVISIBLE or GONE.
     */
    val musicOperationLayoutVisibility: Boolean
        get() = contentView != null && contentView.visibility == View.VISIBLE

    override fun onDestroy() {
        super.onDestroy()
        // Drops the observeForever registrations made in onCreate so onChanged is not called after
        // destroy.
        dataCenter.removeObserver(this)
        if(null != presenter){
            presenter?.release()
        }

    }

    /**
     * Clears the list selection when the work model has no music name, even if initMusicBar shows
     * the memory model's name.
     */
    fun setStatusBar() {
        initMusicBar()
        if (TextUtils.isEmpty(mWorkModel.musicName)) {
            presenter?.setSelect(-1,false)
        }
    }

    /**
     * Linear search matching ids as strings, since wrapModel stores musicId with toString. With
     * ids [5, 9] and musicId "9" it selects index 1; with "7" the loop ends at i == 2 and the
     * selection is cleared; a null mMusicList changes nothing.
     */
    fun setSelectStatus() {
        presenter?.run {
            mMusicList?.let {
                var i =0
                while(i<it.size){
                    if(TextUtils.equals(it[i].id.toString(),mWorkModel.musicId)){
                        presenter?.setSelect(i,false)
                        break
                    }
                    i++
                }
                // i reaches size only when the loop finished without a break, meaning no entry
                // matched.
                if(i==it.size){
                    presenter?.setSelect(-1,false)
                }
            }
        }
    }

    //删除当前选择的音乐
    private class DeleteMusicClickListener(private val widget: FlowMemoryMusicWidget) : View.OnClickListener {
        /**
         * Resets the work model to no picked music, refreshes the bar, flags default music and a
         * music update, and restarts play only after the seek to 0 completes.
         */
        override fun onClick(v: View) {
            widget.presenter?.setSelect(-1, false)
            WorkModelHelper.clearMusicInfo(widget.mWorkModel)
            widget.initMusicBar()
            widget.dataCenter.put("is_default_music_used", true)
            widget.dataCenter.put("updateMusic",true)
            widget.mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m {
                override fun onSeekDone(ret: Int) {
                    widget.dataCenter.put("is_play", true)
                }
            })
            // Set after clearMusicInfo, so that call cannot override this value.
            widget.mWorkModel.musicSourceType = "recommend"
        }
    }

    /**
     * Hides both bars and then shows at most one. The work model's name comes first, then the
     * memory model's music name, and the hint only when both are empty. The early return keeps the
     * hint hidden.
     */
    fun initMusicBar() {
        mMusicTopBarLl.visibility = View.INVISIBLE
        mHintLl.visibility = View.INVISIBLE
        if (TextUtils.isEmpty(mWorkModel.musicName)) {
            mWorkModel.memoryModel?.let {
                if (!TextUtils.isEmpty(it.musicModel.musicName)) {
                    mMusicNameTv.text = it.musicModel.musicName
                    mMusicTopBarLl.visibility = View.VISIBLE
                    return
                }
            }
            mHintLl.visibility = View.VISIBLE
        } else {
            mMusicNameTv.text = mWorkModel.musicName
            mMusicTopBarLl.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing until the presenter has a list. It rebuilds the beat paths from the work model
     * and applies the stored path, start and duration to the editor.
     */
    fun resetMusicStart(){
        presenter?.run {
            if(mMusicList!=null){
                presenter?.setSelect(false)
                initMusicBar()
                val veAlgorithmPath = VEAlgorithmPath()
                veAlgorithmPath.downBeatsPath = mWorkModel.downBeatsPath
                veAlgorithmPath.noStrengthBeatsPath = mWorkModel.noStrengthBeatsPath
                veAlgorithmPath.veBeatsPath = mWorkModel.veBeatsPath
                if(TextUtils.isEmpty(mWorkModel.musicPath)){
                    // The selection and bar are already refreshed here, but the editor keeps its
                    // previous music.
                    logService.onALogErrorEvent("CameraFlowMemory","music_path null")
                }else{
                    mVEEditor.setMusicAndResult(mWorkModel.musicPath, mWorkModel.musicStart, mWorkModel.musicDuration, veAlgorithmPath)
                    mVEEditor.genRandomSolve()
                    dataCenter.put("is_default_music_used",false)
                    mVEEditor.seek(0,VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,object : VEListener.m{
                        override fun onSeekDone(ret: Int) {
                            dataCenter?.put("is_play",true)
                        }
                    })
                }
            }
        }
    }

    /**
     * Views must be bound and the work model and editor read before any observer or listener below
     * can use them.
     */
    override fun onCreate() {
        super.onCreate()
        mHintLl = contentView.findViewById(R.id.hint_ll)
        hintView = contentView.findViewById(R.id.hint_tv)
        mMusicTopBarLl = contentView.findViewById(R.id.music_top_bar_ll)
        mMusicNameTv = contentView.findViewById(R.id.music_name_tv)
        mDeleteMusicIv = contentView.findViewById(R.id.delete_music_iv)
        mRecyclerView = contentView.findViewById(R.id.recycler)
        loadingView = contentView.findViewById(R.id.loading_view)
        contentView.isClickable = true
        logService = EnvUtils.graph().logService
        progressDialogHelper = EnvUtils.graph().progressDialogHelper

        // The !! means both keys must already be in dataCenter when the widget is created.
        mWorkModel = dataCenter.get<WorkModel>("work_model")!!
        mVEEditor = dataCenter.get("veeditor")!!

        musicMainViewModel = ViewModelProviders.of(this.context as FragmentActivity).get(MusicMainViewModel::class.java)

        //初始化音乐列表
        val musicQueryBuilder = MusicQuery.MusicQueryBuilder().setId(mWorkModel.memoryModel.collectionId).setOffset(0).setCount(MusicLibPresenter.COUNT).build()
        // First page for the memory model's collection: offset 0, MusicLibPresenter.COUNT items.
        musicMainViewModel?.fetchMusicDatas(MusicDataType.TYPE_HOT, musicQueryBuilder)

        musicMainViewModel?.tabMusicListData?.observe(this, Observer { musicList ->
            if (!NetworkUtils.isNetworkAvailable(context)) {
                IESUIUtils.displayToast(context, R.string.network_unavailable)
                return@Observer
            }

            //数据
            musicList?.let {
                presenter?.notifyDate(it)
            }
        })

        musicMainViewModel?.let{
            it.musicLiveData?.observe(this, Observer {
                // Every music info emission, as caused by selectMusic, starts the algorithm
                // lookup.
                musicMainViewModel?.executeDataGetAlgorithmMusicInfo(it)
            })
        }

        musicMainViewModel?.musicAlgorithmLiveData?.observe(this, Observer {
            // All three files present: the paths go into the work model and playback restarts.
            // Otherwise only onlineBeatsPath is kept and a default algorithm request is made with
            // the current musicPath.
            val beatsMusic = it?.beatsMusic
            //算法文件均已存在
            if(fileOperation.checkFileExists(beatsMusic?.noStrengthBeatsPath)
                    &&fileOperation.checkFileExists(beatsMusic?.veBeatsPath)
                    &&fileOperation.checkFileExists(beatsMusic?.downBeatsPath)){
                mWorkModel.downBeatsPath = it?.beatsMusic?.downBeatsPath
                mWorkModel.noStrengthBeatsPath =it?.beatsMusic?.noStrengthBeatsPath
                mWorkModel.veBeatsPath =it?.beatsMusic?.veBeatsPath

                logService.onALogEvent("CameraFlowMemory","alPath: downBeats ${mWorkModel.downBeatsPath}")
                // Each path is checked again with File; a null path is logged as false.
                logService.onALogEvent("CameraFlowMemory","exist :${mWorkModel.downBeatsPath?.let { File(it).exists() }?:false}")
                logService.onALogEvent("CameraFlowMemory","alPath: noStrength ${mWorkModel.noStrengthBeatsPath}")
                logService.onALogEvent("CameraFlowMemory","exist :${mWorkModel.noStrengthBeatsPath?.let { File(it).exists() }?:false}")
                logService.onALogEvent("CameraFlowMemory","alPath: ve ${mWorkModel.veBeatsPath}")
                logService.onALogEvent("CameraFlowMemory","exist :${mWorkModel.veBeatsPath?.let { File(it).exists() }?:false}")

                dataCenter?.let{
                    it.put("updateMusic",true)
                    mVEEditor.seek(0,VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m{
                        override fun onSeekDone(p0: Int) {
                            // The work model is republished only once the seek finishes, and this
                            // widget also gets it back through onChanged.
                            dataCenter?.put("work_model",mWorkModel)
                            dataCenter?.put("is_play",true)
                        }
                    })
                }
            }else{
                mWorkModel.onlineBeatsPath = it?.beatsMusic?.onlineBeatsPath
                musicMainViewModel?.executeDataGetDefaultAlgorithmMusicInfo(mWorkModel.musicPath, mWorkModel.onlineBeatsPath)
            }
        })

        // Same finish as the success branch above: update flag, seek to 0, then republish the work
        // model and start play.
        musicMainViewModel?.defaultMusicAlgorithmResult?.observe(this, Observer {
            //通知更新音乐
            dataCenter.put("updateMusic",true)
            mVEEditor.seek(0,VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m{
                override fun onSeekDone(p0: Int) {
                    dataCenter.put("work_model",mWorkModel)
                    dataCenter.put("is_play",true)
                }
            })
        })

        //列表初始化回调
        val musicSelectionListener : MusicSelectionListener = object : MusicSelectionListener {
            override fun onLoadOver() {
                // Once the list has loaded, highlights the entry matching the work model's
                // musicId.
                setSelectStatus()
            }

            // Fills the work model with the picked track and then requests its info by id, which
            // starts the algorithm chain in the observers above.
            override fun selectMusic(music: CameraMusic, musicStart: Int, musicPath: String) {
                mWorkModel.musicSourceType = "recommend"
                initMusicBar()
                dataCenter.put("is_default_music_used", false)
                wrapModel(music, musicStart, musicPath)

                var musicQueryBuilder = MusicQuery.MusicQueryBuilder()
                    .setMusicId(music.id.toString())
                    .build()
                musicMainViewModel?.fetchMusicDatas(MusicDataType.TYPE_MUSIC_INFO,musicQueryBuilder)

            }
        }

        // Created after all observers, so list callbacks can rely on mWorkModel and dataCenter.
        presenter = MusicLibPresenter(context, mWorkModel,musicSelectionListener)

        mDeleteMusicIv.setOnClickListener(FlowMemoryMusicWidget.DeleteMusicClickListener(this))
        dataCenter.observeForever<Any>("work_model", this, true)
        dataCenter.observeForever<Any>("is_default_music_used", this, true)
        dataCenter.observeForever<Any>("resetCutMusic",this)
        // Reads with a default of false, so the delete button starts enabled when the key is
        // absent.
        setCutBtnEnable(!dataCenter.get<Boolean>("is_default_music_used", false)!!)

        presenter?.initList(mRecyclerView)

        // Runs after initList so a cleared selection applies to the bound list.
        setStatusBar()
    }

    /**
     * Uses INVISIBLE rather than GONE, so the widget keeps its layout space when hidden.
     */
    fun setVisible(visible: Boolean) {
        if (contentView != null) {
            if (visible) {
                contentView.visibility = View.VISIBLE
            } else {
                contentView.visibility = View.INVISIBLE
            }
        }
    }

    fun setCutBtnEnable(enable: Boolean) {
        if (enable) {
            mDeleteMusicIv.isEnabled = true
            mDeleteMusicIv.alpha = 1f
        } else {
            mDeleteMusicIv.isEnabled = false
            // Disabled state is shown by dimming to 0.32 alpha.
            mDeleteMusicIv.alpha = 0.32f
        }
    }

    override fun onChanged(kvData: KVData?) {
        // Events arriving after the view is gone are ignored; a null kvData would throw at the !!
        // below.
        if (!isViewValid) {
            return
        }
        if (!TextUtils.isEmpty(kvData!!.key)) {
            when (kvData.key) {
                "work_model" -> {
                    // Swapping the reference makes later edits go to the newly published model,
                    // and the selection and bar are recomputed from it.
                    mWorkModel = kvData.getData<WorkModel>()!!
                    setSelectStatus()
                    setStatusBar()
                }
                "is_default_music_used" -> {
                    setCutBtnEnable(!kvData.getData<Boolean>()!!)
                }
                "resetCutMusic" -> {
                    resetMusicStart()
                }
            }
        }
    }


    /**
     * Writes the picked track into the work model. Duration arrives in seconds and is stored in
     * ms, e.g. 15 becomes 15000; a zero duration is measured from the audio file instead.
     */
    fun wrapModel(music: CameraMusic, musicStart: Int, musicPath: String) {
        mWorkModel.musicType = 3002
        mWorkModel.musicId = music.id.toString()
        mWorkModel.musicStart = musicStart
        mWorkModel.musicDuration = music.duration * 1000
        if (mWorkModel.musicDuration == 0) {
            mWorkModel.musicDuration = VideoUtils.getAudioFileLength(mWorkModel.musicPath)
        }
        // In I18N builds with oroginalUserId > 0 and an empty musicName, the name is
        // originalTitelTpl formatted with "@" plus authorName; every other case uses musicName.
        val musicName = if (AppBuildConfig.I18N && music.oroginalUserId > 0) {
            if (!TextUtils.isEmpty(music.musicName)) {
                music.musicName
            } else {
                String.format(music.originalTitelTpl, "@" + music.authorName)
            }
        } else music.musicName
        mWorkModel.musicName = musicName
        mWorkModel.musicPath = musicPath
        // Keeps the first URL of the audio track, or null when there is no track.
        mWorkModel.musicTrackUrl = if (music.audioTrack == null) null else music.audioTrack.urls[0]
        mWorkModel.chooseMusicFrom = 1002
    }
}
