/*
 * Drives a horizontal list of songs and turns a tap into a chosen audio file written into the
 * shared WorkModel. notifyDate fills mMusicList, optionally putting a library-shortcut entry
 * first, and hands the list to the adapter. Tapping a row either opens the music library screen or
 * calls checkMusicMD5, which reuses a cached mp3 if it passes the md5 check or else starts a
 * download. The download's WeakDownloadListener callbacks update the adapter and, on success, fill
 * WorkModel and notify MusicSelectionListener. initList must run before taps or onClickLib, and
 * release unregisters every download this presenter started.
 */
package com.ss.android.ugc.live.tools.flowmemory.music

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.bytedance.common.utility.DigestUtils
import com.bytedance.common.utility.Lists
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation
import com.ss.android.ugc.live.shortvideo.bridge.provide.WeakDownloadListener
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.manager.DownloadManager
import com.ss.android.ugc.live.shortvideo.manager.MusicPlayManager
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.ActivityUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class MusicLibPresenter(private val context: Context?, mWorkModel: WorkModel, private val listener: MusicSelectionListener?) : WeakDownloadListener.IView {
    private var recyclerView: RecyclerView? = null
    var mWorkModel: WorkModel
    @JvmField
    var mAdapter: MusicListAdapter
    /**
     * Shared with the adapter by index: when the flow-memory library setting is on, entry 0 is a
     * placeholder carrying only the library name, and click positions and download indices point
     * straight into this list.
     */
    val mMusicList = ArrayList<CameraMusic>()

    private val disposables = CompositeDisposable()
    /**
     * Every URL handed to MusicPlayManager is recorded here so release() can detach its download
     * listener.
     */
    private val downloadingUrls = ArrayList<String>()

    internal var fileOperation: IFileOperation


    init {
        this.mWorkModel = mWorkModel
        mAdapter = MusicListAdapter()
        val injectorHolder = EnvUtils.graph()
        this.fileOperation = injectorHolder.fileOperation
    }


    fun onClickLib() {
        val intent = SmartRouter.buildRoute(context, "//camera/camera_music")
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", "video_edit")
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_ROOT", mWorkModel.workRoot).buildIntent()
        // The activity is found through recyclerView, so initList must have run first; the picked
        // song returns through that activity's onActivityResult with request code 120, not through
        // this presenter.
        ActivityUtil.getActivity(recyclerView).startActivityForResult(intent, 120)
    }

    fun release() {
        disposables.clear()
        for (url in downloadingUrls) {
            DownloadManager.removeDownLoadListener(url)
        }
        downloadingUrls.clear()
    }

    fun setSelect(isLoading: Boolean) {
        // Re-applies the current selection and changes only the loading flag.
        mAdapter.setSelect(mAdapter.select, isLoading)
    }

    fun initList(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.layoutManager = SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter.setOnItemClickListener(object : MusicListAdapter.OnMusicClickListener {
            override fun onItemClick(position: Int) {
                // A tap on the row that is already selected is ignored, so a second tap can't
                // start the same download again.
                if (position == mAdapter.select) {
                    return
                }
                if (position > -1 && position < mMusicList.size) {
                    if (position == 0) {
                        // the first entry may be the shortcut that opens the music library
                        val music = mMusicList[0]
                        // The shortcut is recognised by comparing its name with the same string
                        // resource notifyDate gives the placeholder.
                        if (TextUtils.equals(music.musicName, EnvUtils.context().getString(R.string.klg))) {
                            onClickLib()
                            return
                        }
                    }
                    // The row is highlighted first; checkMusicMD5 then either selects the song at
                    // once or starts a download whose onDownloadStart switches the row to loading.
                    mAdapter.setSelect(position, false)
                    checkMusicMD5(position)
                }

            }
        })
        recyclerView.adapter = mAdapter
        // -1 means no row is selected, so the first tap on any row passes the equality check
        // above.
        mAdapter.setSelect(-1, false)
    }

    fun notifyDate(musicList: List<CameraMusic>) {
        // The shortcut is added before the fetched songs, so it takes position 0 only if
        // mMusicList is empty when this runs.
        if (ShortVideoSettingKeys.ENABLE_FLOW_MEMORY_MUSIC_LIB.value) {
            val cameraMusic = CameraMusic()
            cameraMusic.musicName = EnvUtils.context().resources.getString(R.string.klg)
            this.mMusicList.add(cameraMusic)
        }
        this.mMusicList.addAll(musicList)
        mAdapter.setMusics(this.mMusicList)
        listener?.onLoadOver()
    }


    fun checkMusicMD5(index: Int) {
        val music = mMusicList[index]
        if (context == null || music.playUrl == null) return
        val url = music.playUrl.urlList[0]

        // The cache name is the MD5 hex of the first play URL plus ".mp3" inside
        // ShortVideoConfig.sDir, so one URL always maps to one file and a later tap can reuse it.
        val fileName = DigestUtils.md5Hex(url) + ".mp3"
        val path = ShortVideoConfig.sDir + fileName
        if (fileOperation.checkFileExists(path)) {
            // A cached file is used as it is when the song has no md5; otherwise the file's
            // content hash must match, and a mismatch falls through to a new download to the same
            // path.
            if (TextUtils.isEmpty(music.md5)) {
                //本地存在的音乐文件,并且没有md5校验
                mWorkModel.musicPath = path
                mWorkModel.musicStart = 0
                mWorkModel.musicName = mMusicList[index].musicName
                listener?.selectMusic(music, mWorkModel.musicStart, mWorkModel.musicPath)
                return
            } else if (TextUtils.equals(music.md5, DigestUtils.md5Hex(File(path)))) {
                //本地存在的音乐文件，对比md5校验
                mWorkModel.musicPath = path
                mWorkModel.musicStart = 0
                mWorkModel.musicName = mMusicList[index].musicName
                listener?.selectMusic(music, mWorkModel.musicStart, mWorkModel.musicPath)
                return
            }
        }
        startOnlineMusicDownload(index, fileName, path)
    }

    override fun onDownloadProgress(url: String, percent: Int) {

    }

    fun setSelect(selectMusicPosition: Int, isLoading: Boolean) {
        mAdapter.setSelect(selectMusicPosition, isLoading)
    }

    override fun onDownloadStart(url: String, index: Int) {
        // index is the list position that startOnlineMusicDownload passed into
        // WeakDownloadListener.
        mAdapter.setSelect(index, true)
    }

    override fun onDownloadFailed(url: String, e: Exception, canIgnore: Boolean) {
        // Only a toast is shown; the row keeps whatever selection state onDownloadStart set.
        IESUIUtils.displayToast(context, R.string.kj1)
    }

    private fun startOnlineMusicDownload(musicId: Int, fileName: String, localPath: String) {
        val playUrl = mMusicList[musicId].playUrl
        val url = playUrl.urlList[0]
        downloadingUrls.add(url)
        // The listener carries the row position and target path, so the callbacks below can map
        // the finished URL back to its row.
        MusicPlayManager.chooseIesOnlineMusic(context as Activity?,
                url, ShortVideoConfig.sDir,
                fileName, WeakDownloadListener(this, musicId, fileName, localPath))

    }

    override fun onDownloadSuccess(url: String, index: Int, path: String) {
        if (Lists.isEmpty(mMusicList)) return
        if (index < mMusicList.size && index > 0) {
            val music = mMusicList[index]
            // Writes the same three WorkModel fields as the cached branch of checkMusicMD5, but
            // uses the path the download reports.
            mWorkModel.musicStart = 0
            mWorkModel.musicName = music.musicName
            mWorkModel.musicPath = path
            mAdapter.setSelect(index, false)
            listener?.selectMusic(music, mWorkModel.musicStart, mWorkModel.musicPath)
        }
    }

    companion object {
        var COUNT = "15"
    }
}
