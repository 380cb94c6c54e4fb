/*
 * Loads a horizontal music list for the video editor, lets the user pick a track, and writes the
 * choice into the shared WorkModel. initData picks the source: a toast when offline, the hot list
 * from the first music collection when the recommend setting is off, or a recommendation list,
 * with the recommend zip uploaded first when WorkModel has no recommendUri. notifyDate puts a
 * library entry at index 0 and hands the list to the adapter, which initList must have created
 * first. A tap checks the local cache by URL MD5, then either selects at once or downloads, and
 * the download callbacks finish the selection.
 */
package com.ss.android.ugc.live.tools.blockbuster.music

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.bytedance.common.utility.DigestUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.Response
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
import com.ss.android.ugc.live.tools.edit.view.music.MusicListAdapter
import com.ss.android.ugc.live.tools.edit.view.music.MusicService
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList

class MusicSelectPresenter(private val context: Context?, var mWorkModel: WorkModel, private val listener: MusicSelectCallback?) : WeakDownloadListener.IView {
    /**
     * Rebuilt by notifyDate; index 0 is the library entry, so positions match adapter rows and
     * real tracks start at 1.
     */
    var mMusicList: MutableList<CameraMusic>? = null
    @JvmField
    var mAdapter: MusicListAdapter? = null
    internal var fileOperation: IFileOperation? = null
    private var recyclerView: RecyclerView? = null
    @JvmField
    var isLoadRecommend = false
    /**
     * Holds the hot and recommend list requests so release can dispose them.
     */
    private val disposables = CompositeDisposable()
    @JvmField
    var musicRecType: String? = null
    /**
     * Every URL handed to the downloader, kept so release can remove its listeners; a track
     * downloaded twice appears twice.
     */
    private val downloadUrls = ArrayList<String>()

    init {
        fileOperation = EnvUtils.graph().fileOperation
    }

    /**
     * Requests the music collections on the io scheduler and reduces them to the first
     * collection's mcId.
     */
    private fun fetchFirstMcId(): Flowable<String> {
        return EnvUtils.graph().liveStreamService
                .createApi(MusicService::class.java)
                .fetchMusicCollection()
                .subscribeOn(Schedulers.io())
                .map(FirstMcIdMapper)
    }
    fun fetchHotMusic() {
        // The mcId feeds FetchMusicListFunction; the result is observed on the main thread because
        // notifyDate updates the adapter.
        disposables.add(fetchFirstMcId().flatMap(FetchMusicListFunction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Response<List<CameraMusic>>> {
            override fun accept(response: Response<List<CameraMusic>>) {
                musicRecType = "hot_list"
                // notifyDate needs a MutableList because it inserts the library entry; null data
                // leaves the list empty.
                notifyDate(response.data as MutableList<CameraMusic>?)
            }
        }, HotMusicErrorConsumer))
    }

    fun release() {

        // Disposing first stops a pending list response from reaching notifyDate after release.
        disposables.clear()

        // Removes the download listener for each URL this presenter started.
        downloadUrls.forEach {
            DownloadManager.removeDownLoadListener(it)
        }

        downloadUrls.clear()
    }

    fun initData() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(context, R.string.kll)
        } else if (ShortVideoSettingKeys.OPEN_RECOMMEND_MUSIC.value != 1)
            fetchHotMusic()
        else {
            // Without a recommendUri the zip is uploaded first; only progress events with a video
            // id pass the filter to RecommendMusicObserver.
            if (TextUtils.isEmpty(mWorkModel.recommendUri)) {
                Observable.create(RecommendZipUploader)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .filter(VideoIdPredicate).subscribe(RecommendMusicObserver(this))
            } else {
                // isLoadRecommend turns true once a response has recType 1, so a later initData
                // does not fetch again.
                if (!isLoadRecommend) {
                    fetchRecommendMusicList(mWorkModel.recommendUri!!)
                }
            }
        }
    }

    fun onClickLib() {
        val intent = SmartRouter.buildRoute(context, "//camera/camera_music").withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", "video_edit").withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_ROOT", mWorkModel.workRoot).withParam("com.ss.android.ugc.live.intent.extra.EXTRA_CREATION_ID", mWorkModel.creationId).buildIntent()
        // The recommend URI is forwarded only when the current list came from recommendations and
        // a URI exists.
        if (TextUtils.equals("lab_recommend", musicRecType) && !TextUtils.isEmpty(mWorkModel.recommendUri)) {
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECOMMEND_MUSIC_URI", mWorkModel.recommendUri)
        }
        // Needs initList to have run, since the activity is found from recyclerView; 120 is the
        // request code the result returns with.
        ActivityUtil.getActivity(recyclerView).startActivityForResult(intent, 120)
    }

    fun setSelect(isCurrentSelect: Boolean) {
        // Re-applies the adapter's current selection, changing only its loading flag.
        mAdapter?.setSelect(mAdapter!!.select, isCurrentSelect)
    }

    fun setSelect(selectMusicPosition: Int, isLoading: Boolean) {
        mAdapter?.setSelect(selectMusicPosition, isLoading)
    }

    fun fetchRecommendMusicList(videoId: String) {
        val musicService = EnvUtils.graph().liveStreamService.createApi(MusicService::class.java)
        disposables.add(musicService.fetchRecommendMusicList(videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Response<MutableList<CameraMusic>>> {
            override fun accept(response: Response<MutableList<CameraMusic>>) {
                val extra = response.extra
                // recType 1 marks a real recommendation; any other value is labelled hot_list even
                // though it came from this call.
                if (extra.recType == 1) {
                    isLoadRecommend = true
                    musicRecType = "lab_recommend"
                } else {
                    musicRecType = "hot_list"
                }
                notifyDate(response.data)
            }
        }, RecommendMusicErrorConsumer))
    }

    /**
     * Must run before any list arrives, because notifyDate and the click handler use mAdapter with
     * !!.
     */
    fun initList(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        val ll = SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = ll
        mAdapter = MusicListAdapter(R.layout.bng)
        val adapter = mAdapter
        // -1 means nothing selected, so the first tap on any row passes the select != pos check.
        adapter!!.setSelect(-1, false)
        adapter.setOnItemClickListener(object : MusicListAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int) {

                // Ignores the already selected row and positions outside mMusicList; e.g. with 5
                // tracks plus the library entry, valid positions are 0 to 5.
                if (mAdapter!!.select != pos && pos > -1 && pos < mMusicList!!.size) {
                    // Position 0 is the library entry from notifyDate, so it opens the library
                    // instead of selecting.
                    if (pos == 0) {
                        onClickLib()
                    } else {
                        mAdapter!!.setSelect(pos, false)
                        checkMusicMD5(pos)
                    }
                }
            }
        })

        recyclerView.adapter = mAdapter

    }


    fun notifyDate(musicList: MutableList<CameraMusic>?) {
        // The list is replaced even when musicList is null; then the adapter and listener are not
        // updated.
        this.mMusicList = ArrayList()
        if (musicList != null) {
            // The first entry is a placeholder that opens the music library
            val music = CameraMusic()
            music.musicName = EnvUtils.context().resources.getString(R.string.klg)
            // The caller's list is changed too, since the entry is inserted into musicList before
            // copying.
            musicList.add(0, music)
            this.mMusicList!!.addAll(musicList)
            mAdapter!!.setMusics(this.mMusicList)
            if (listener != null) {
                listener.onLoadOver()
            }
        }
    }

    fun checkMusicMD5(position: Int) {
        // position indexes mMusicList, which holds the library entry at 0.
        val currentMusic = mMusicList!![position]
        if (context == null || currentMusic.playUrl == null) {
            return
        }

        val playUrl = currentMusic.playUrl
        // Only the first URL is used; the cache name is its MD5 plus .mp3, so one URL always maps
        // to one file under sDir.
        val url = playUrl!!.urlList[0]
        val name = DigestUtils.md5Hex(url!!)
        val mUrlMD5 = name + ".mp3"

        val path = ShortVideoConfig.sDir + mUrlMD5

        if (fileOperation!!.checkFileExists(path)) {

            // A cached file is accepted when the track has no md5 or the file's MD5 matches;
            // otherwise it is downloaded again to the same path.
            if (TextUtils.isEmpty(currentMusic.md5) || TextUtils.equals(currentMusic.md5, DigestUtils.md5Hex(File(path)))) {
                mWorkModel.musicPath = path
                mWorkModel.musicStart = 0
                mWorkModel.musicName = mMusicList!![position].musicName
                mWorkModel.musicSelectType = MUSIC_PANLE
                if (listener != null) {
                    listener.selectMusic(currentMusic, musicRecType, mWorkModel.musicStart, mWorkModel.musicPath)
                }
                return
            }
        }

        // Reached when the file is missing or its MD5 differs.
        downloadMusic(position, mUrlMD5, path)
    }

    private fun downloadMusic(position: Int, mUrlMD5: String, path: String) {
        val playUrl = mMusicList!![position].playUrl
        val downloadUrl = playUrl!!.urlList[0]

        // Recorded before starting so release can remove the listener while the download is still
        // running.
        downloadUrls.add(downloadUrl!!)
        // context must be an Activity here; the listener gets this presenter, the position and the
        // target path.
        MusicPlayManager.chooseIesOnlineMusic(context as Activity, downloadUrl, ShortVideoConfig.sDir, mUrlMD5, WeakDownloadListener(this, position, mUrlMD5, path))
    }


    override fun onDownloadSuccess(url: String, index: Int, path: String) {

        if (mMusicList != null) {

            // index > 0 skips the library entry; the bounds are checked again because notifyDate
            // may have replaced the list during the download.
            if (mMusicList!!.size > 0 && index < mMusicList!!.size && index > 0) {

                val currentMusic = mMusicList!![index]

                // Same WorkModel updates as the cache hit in checkMusicMD5, plus marking the row
                // selected with loading cleared.
                mWorkModel.musicStart = 0
                mWorkModel.musicName = currentMusic.musicName
                mWorkModel.musicPath = path
                mAdapter!!.setSelect(index, false)

                mWorkModel.musicSelectType = MUSIC_PANLE

                if (listener != null) {
                    listener.selectMusic(currentMusic, musicRecType, mWorkModel.musicStart, mWorkModel.musicPath)
                }
            }
        }


    }

    override fun onDownloadProgress(url: String, percent: Int) {

    }

    override fun onDownloadStart(url: String, index: Int) {
        // Marks the row as loading once the download begins.
        mAdapter!!.setSelect(index, true)
    }

    override fun onDownloadFailed(url: String, e: Exception, canIgnore: Boolean) {
        IESUIUtils.displayToast(context, R.string.kj1)
    }

    companion object {

        @JvmField
        var COUNT = 21

        /**
         * Stored as musicSelectType on WorkModel whenever a track is picked from this panel.
         */
        var MUSIC_PANLE = "music_select_tab"

        var MUSIC_SEARCH = "music_search"
    }
}
