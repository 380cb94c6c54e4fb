/*
 * Hosts the music picker panel of a video editor, where the user picks a track from a list,
 * removes it or asks to trim it. MusicSelectPresenter loads and shows the list, and its callback
 * writes the chosen track into the shared WorkModel, which is then put back into the widget's data
 * center. Keys in the data center tie this widget to its neighbours: it writes "changeAudio",
 * "is_play", "is_mv_music_used" and "showMusicCutWidget", and it listens to "work_model",
 * "is_mv_music_used" and "resetCutMusic". Each audio change seeks the VEEditor to 0 and only sets
 * "is_play" once that seek reports done.
 */
package com.ss.android.ugc.live.tools.blockbuster.music

import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper
import com.ss.android.ugc.live.shortvideo.util.VideoUtils
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.utils.VEEditorUtils
import com.ss.android.ugc.live.tools.view.LoadingView
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener

class BlockBusterMusicWidget : Widget(), Observer<KVData> {
    var presenter: MusicSelectPresenter?= null
    private lateinit var musicNameTv: TextView
    private lateinit var musicTopBarLl: LinearLayout
    private lateinit var musicLibIv: ImageView
    private lateinit var cutMusicIv: ImageView
    private lateinit var deleteMusicIv: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: LoadingView
    private lateinit var hintTv: TextView
    private lateinit var hintLl: LinearLayout
    private lateinit var logService: ILogService
    private lateinit var progressDialogHelper: ProgressDialogHelper

    /**
     * Swapped for the new object each time the "work_model" key changes, so methods must read it
     * at call time and not keep a copy.
     */
    private lateinit var mWorkModel: WorkModel
    private lateinit var mVEEditor: VEEditor

    override fun getLayoutId(): Int {
        return R.layout.bni
    }

    /**
     * Views are bound first, then the model and editor are read from the data center, because the
     * presenter callback, the observers and setStatusBar all touch both.
     */
    override fun onCreate() {
        super.onCreate()
        hintLl = contentView.findViewById(R.id.f5w)
        hintTv = contentView.findViewById(R.id.f62)
        musicTopBarLl = contentView.findViewById(R.id.fu1)
        musicNameTv = contentView.findViewById(R.id.ftw)
        cutMusicIv = contentView.findViewById(R.id.em2)
        deleteMusicIv = contentView.findViewById(R.id.en0)
        musicLibIv = contentView.findViewById(R.id.ftt)
        recyclerView = contentView.findViewById(R.id.g6q)
        loadingView = contentView.findViewById(R.id.fnl)
        contentView.isClickable = true

        logService = EnvUtils.graph().logService
        progressDialogHelper = EnvUtils.graph().progressDialogHelper

        // Both casts throw if the key is missing or holds another type, so these entries must be
        // in the data center before the widget is created.
        mWorkModel = dataCenter.get("work_model") as WorkModel
        mVEEditor = dataCenter.get("veeditor") as VEEditor

        presenter = MusicSelectPresenter(context, mWorkModel, object: MusicSelectCallback {
            override fun onLoadOver() {
                setSelectStatus()
            }

            // Runs when the user picks a list item; the musicStart and musicPath given here
            // overwrite what the model held.
            override fun selectMusic(music: CameraMusic, musicRecType: String, musicStart: Int, musicPath: String) {
                initMusicBar()
                if (dataCenter != null) {
                    dataCenter.put("is_mv_music_used", false)
                    mWorkModel.musicType = 3002
                    mWorkModel.musicId = music.id.toString()
                    mWorkModel.musicStart = musicStart
                    mWorkModel.musicNewRecType = musicRecType

                    // A duration of 15 is stored as 15000; if the track reports 0, the length is
                    // read from the audio file instead.
                    mWorkModel.musicDuration = music.duration * 1000
                    if(mWorkModel.musicDuration == 0){
                        mWorkModel.musicDuration = VideoUtils.getAudioFileLength(mWorkModel.musicPath)
                    }

                    var musicName = music.musicName
                    // Only in I18N builds, for a track whose oroginalUserId is above 0 and whose
                    // musicName is empty, is the name built from originalTitelTpl with "@" and the
                    // author name; in every other case musicName is kept as it is.
                    if (AppBuildConfig.I18N && music.oroginalUserId > 0) {
                        if (!TextUtils.isEmpty(music.musicName)) {
                            musicName = music.musicName
                        } else {
                            musicName = String.format(music.originalTitelTpl, "@" + music.authorName)
                        }
                    }
                    mWorkModel.musicName = musicName
                    mWorkModel.musicPath = musicPath
                    mWorkModel.musicTrackUrl = if(music.audioTrack == null) null else music.audioTrack.urls[0]
                    mWorkModel.chooseMusicFrom = 1002
                    dataCenter.put("work_model", mWorkModel)
                    //                笔记:修改音频
                    dataCenter.put("changeAudio", true)

                    // Playback is only asked to restart after the seek to 0 completes, so it
                    // begins from the start with the new audio.
                    mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m {
                        override fun onSeekDone(i: Int) {
                            dataCenter?.apply {
                                put("is_play", true)
                            }
                        }
                    })
                }
            }
        })
        // Deleting clears the list selection and the model's music fields, then marks the MV music
        // as used, which greys out the cut and delete buttons through onChanged.
        deleteMusicIv.setOnClickListener()
        {
            presenter?.setSelect(-1, false)
            WorkModelHelper.clearMusicInfo(mWorkModel)
            initMusicBar()
            dataCenter.put("is_mv_music_used", true)
            dataCenter.put("changeAudio", true)
            mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m {
                override fun onSeekDone(i: Int) {
                    dataCenter?.apply {
                        put("is_play", true)
                    }
                }
            })

        }
        cutMusicIv.setOnClickListener {
            dataCenter.put("showMusicCutWidget", true)
        }

        // These registrations are undone by removeObserver in onDestroy.
        dataCenter.observeForever("work_model", this, true)
        dataCenter.observeForever("is_mv_music_used", this, true)
        dataCenter.observeForever("resetCutMusic", this)

        // When the key has never been set, the default false leaves both buttons enabled.
        setCutBtnEnable(!dataCenter.get("is_mv_music_used", false))

        // initList must run before initData so the RecyclerView is set up before loaded data
        // reaches it.
        presenter?.initList(recyclerView)
        setStatusBar()
        presenter?.initData()
    }

    /**
     * True only when the content view exists and is VISIBLE; INVISIBLE and GONE both give false.
     */
    fun getMusicOperationLayoutVisibility() : Boolean {
        if(contentView != null && contentView.visibility == View.VISIBLE){
            return true
        }
        return false
    }

    /**
     * The current selection is kept only when the model has a music name and the list has loaded;
     * otherwise the selection is cleared with -1. The !! throws if the presenter is null.
     */
    fun setStatusBar() {
        initMusicBar()
        if (!TextUtils.isEmpty(mWorkModel.musicName) && presenter!!.mMusicList != null) {
            return
        }
        presenter?.setSelect(-1, false)
    }

    /**
     * With no loaded list this does nothing, and the loaded callback calls it again later. If no
     * item id matches the model's music id, indexOfFirst gives -1, the same value used to clear
     * the selection.
     */
    fun setSelectStatus() {
        //没获取到列表数据加载失败
        val presenter = presenter ?: return
        val list = presenter.mMusicList ?: return

        var index = list.indexOfFirst {
            TextUtils.equals(it.id.toString(), mWorkModel.getMusicId())
        }
        presenter.setSelect(index, false)
    }

    /**
     * Shows exactly one of three states: the model's own music name, the MV music name when the
     * model has none, or the hint when neither has a name.
     */
    fun initMusicBar() {
        musicTopBarLl.visibility = View.INVISIBLE
        hintLl.visibility = View.INVISIBLE
        if (TextUtils.isEmpty(mWorkModel.getMusicName())) {
            val music = mWorkModel.getMvMusicInfo()
            if(music != null && !TextUtils.isEmpty(music.musicName)){
                musicNameTv.setText(music.musicName)
                musicTopBarLl.visibility = View.VISIBLE
            }else{
                hintLl.visibility = View.VISIBLE
            }
        } else {
            musicNameTv.setText(mWorkModel.getMusicName())
            musicTopBarLl.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only after the list has loaded. Any existing track (index 0 or more) is removed before
     * VEEditorUtils.initMusic adds the music again, and playback restarts after the seek.
     */
    fun resetMusicStart() {
        if (presenter?.mMusicList != null) {
            presenter?.setSelect(false)
            initMusicBar()
            if (mWorkModel.getMusicTrack() >= 0) {
                mVEEditor.deleteAudioTrack(mWorkModel.getMusicTrack())
            }
            VEEditorUtils.initMusic(mWorkModel, mVEEditor)
            mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m {
                override fun onSeekDone(i: Int) {
                    dataCenter.put("is_play", true)
                }
            })
        }
    }

    /**
     * Hiding uses INVISIBLE, so the panel keeps its layout space.
     */
    fun setVisible(visible:Boolean){
        if(contentView != null){
            if(visible){
                contentView.visibility = View.VISIBLE
            }else{
                contentView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dataCenter.removeObserver(this)

        presenter?.release()
    }

    /**
     * Events that arrive after the view is gone are dropped. A null kvData throws through the !!.
     */
    override fun onChanged(kvData: KVData?) {
        if (!isViewValid) return
        if (TextUtils.isEmpty(kvData!!.key)) return
        when (kvData.key!!) {
            "resetCutMusic" -> resetMusicStart()
            "work_model" -> {
                // The model is replaced before the selection and bar are refreshed, so both read
                // the new values.
                mWorkModel = kvData.getData<WorkModel>()!!
                setSelectStatus()
                setStatusBar()
            }
            "is_mv_music_used"->{
                // A true "is_mv_music_used" disables the buttons, and false enables them.
                setCutBtnEnable(!kvData.getData<Boolean>()!!)
            }
        }
    }

    /**
     * Cut and delete are always switched together; when disabled they are dimmed to 0.32 alpha,
     * not hidden.
     */
    fun setCutBtnEnable(enable:Boolean){
        if(enable){
            cutMusicIv?.isEnabled = true
            cutMusicIv?.alpha = 1f
            deleteMusicIv?.isEnabled = true
            deleteMusicIv?.alpha = 1f
        }else{
            cutMusicIv?.isEnabled = false
            cutMusicIv?.alpha = 0.32f
            deleteMusicIv?.isEnabled = false
            deleteMusicIv?.alpha = 0.32f
        }
    }

    companion object
}
