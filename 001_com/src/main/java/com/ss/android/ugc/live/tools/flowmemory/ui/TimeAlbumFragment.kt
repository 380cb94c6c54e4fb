/*
 * Shows generated time albums in a two-column grid while it polls a shared build progress, and
 * turns a tapped album into a load screen with its music. onActivityCreated binds the music view
 * model and then starts a 200 ms poll. The poll writes TimeAlbumConstants.buildProgress into a
 * percent label, and once the build finishes or stalls it passes the albums from
 * TimeAlbumBuildImpl to finishBuild. Tapping an album stores it in workModel and requests its
 * music. The musicLiveData observer then copies the track into workModel, switches to a fallback
 * track, or pushes FlowMemoryLoadFragment. State shared with the build lives in TimeAlbumConstants
 * flags, and lifecycle callbacks submit show, stay and click events.
 */
package com.ss.android.ugc.live.tools.flowmemory.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.flowmemory.generate.ITimeAlbumBuild
import com.ss.android.ugc.live.shortvideo.flowmemory.model.TimeAlbumConstants
import com.ss.android.ugc.live.shortvideo.fragment.ShortVideoFragment
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager
import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil
import com.ss.android.ugc.live.shortvideo.util.V3Utils
import com.ss.android.ugc.live.tools.flowmemory.generate.TimeAlbumBuildImpl
import com.ss.android.ugc.live.tools.flowmemory.timealbum.TimeAlbumAdapter
import com.ss.android.ugc.live.tools.music.constants.MusicDataType
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.music.model.MusicQuery
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class TimeAlbumFragment : ShortVideoFragment(), TimeAlbumAdapter.OnTimeAlbumListener {

    lateinit var timeAlbumListAdapter: TimeAlbumAdapter
    /**
     * Handle to the progress poll, so that onDestroyView can stop it.
     */
    private var buildDisposable: Disposable? = null
    @JvmField
    var isFinished: Boolean = false
    @JvmField
    var flowMemoryLoadFragment: FlowMemoryLoadFragment? = null
    @JvmField
    var curCameraMusic: CameraMusic? = null
    private var clickedItemView: View? = null
    @JvmField
    val logService: ILogService = EnvUtils.graph().getLogService()
    lateinit var musicInfoModel: MusicMainViewModel
    @JvmField
    var workModel: WorkModel? = null
    private var pageStartTime:Long = 0L

    override fun onResume() {
        super.onResume()
        // Restarts the clock on every resume, so stay_duration in onPause and load_duration in
        // finishBuild both count from the latest resume.
        pageStartTime  = System.currentTimeMillis()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.bo4, container, false)
        initViews(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving before the poll completed submits the show event with album_num "-1", unlike the
        // real count that finishBuild sends.
        if (!isFinished) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_TAKE, "")
                    .put("album_num", "-1")
                    .submit("time_album_aggregation_show")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the poll so that later ticks do not look up views in a destroyed layout.
        if (buildDisposable != null) {
            if (!buildDisposable!!.isDisposed()) {
                buildDisposable!!.dispose()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_TAKE, "")
                .put("stay_duration", System.currentTimeMillis() - pageStartTime)
                .submit("time_album_aggregation_stay")

    }

    private fun bindMusicViewModel() {
        musicInfoModel = ViewModelProviders.of(this).get(MusicMainViewModel::class.java!!)
        // Receives the result of every fetchMusicDatas call made here, both from album taps and
        // from the fallback below.
        musicInfoModel.musicLiveData.observe(this, Observer<CameraMusic> { curCameraMusic ->
            if (curCameraMusic == null) {
                IESUIUtils.displayToast(EnvUtils.context(), R.string.jz1)
            } else {
                // Resets the start to 0 and copies the track into the album held in workModel,
                // which onTimeAlbumItemClick set just before the fetch.
                workModel?.memoryModel?.musicModel?.musicStart = 0
                // Duration is scaled by 1000, so a value of 30 becomes 30000.
                workModel?.memoryModel?.musicModel?.musicDuration = curCameraMusic.duration * 1000;
                workModel?.memoryModel?.musicModel?.musicId = curCameraMusic.id
                workModel?.memoryModel?.musicModel?.musicName = curCameraMusic.musicName
                this.curCameraMusic = curCameraMusic
                if (curCameraMusic.status == 0) {
                    val id = curCameraMusic.id.toString()
                    // If the track that came back is already one of the fallback ids, it shows a
                    // toast instead of fetching again, so a fallback with status 0 cannot start an
                    // endless refetch.
                    if (id == "6691919874257586945"
                            || id == "6763242239142526978"
                            || id == "6742016156527378436"
                            || id == "6715344086796077832") {
                        IESUIUtils.displayToast(EnvUtils.context(), R.string.jz1)
                    } else {
                        // Music is unavailable: fall back to a default track chosen by album size and region
                        val imgSize = workModel?.memoryModel?.imgs?.size ?: 0
                        var musicId = "";
                        // The size threshold is 15: 20 images select the first id of the pair and
                        // 10 images the second, and a missing image list counts as 0.
                        if (imgSize >= 15) {
                            musicId = if (AppBuildConfig.I18N) "6691919874257586945" else "6715344086796077832";
                        } else {
                            musicId = if (AppBuildConfig.I18N) "6763242239142526978" else "6742016156527378436";
                        }
                        var query = MusicQuery.MusicQueryBuilder().setMusicId(musicId).build();
                        // The fallback result comes back through this same observer.
                        musicInfoModel.fetchMusicDatas(MusicDataType.TYPE_MUSIC_INFO, query)
                        logService.onALogErrorEvent("CameraFlowMemory", "music lost")
                    }
                } else {
                    if (flowMemoryLoadFragment == null) {
                        flowMemoryLoadFragment = FlowMemoryLoadFragment.newInstance()
                    }
                    // Hands the chosen music and work model to the load screen before the
                    // transaction shows it.
                    flowMemoryLoadFragment?.updateData(curCameraMusic, workModel)
                    // Replaces the azp container and adds to the back stack, so that going back
                    // returns to this album list.
                    FragmentUtil.safeCommit(fragmentManager?.beginTransaction()?.replace(R.id.azp, flowMemoryLoadFragment!!)?.addToBackStack("flowMemory"))
                }
            }
        })
    }

    private fun startBuildProgressPolling() {
        // Model downloads are skipped while a build is already running.
        if (!TimeAlbumConstants.isGenerating) {
            ShortVideoEffectManager.inst().downloadModels()
        }
        // Both locals are captured by the lambdas below: the tick updates them and the takeUntil
        // predicate reads them.
        var timeSinceLastProgressChange = 0L
        var previousProgress = -1.0f

        // Poll the build progress until it completes, stalls for 20s, or the view goes away
        buildDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .takeUntil(Predicate<Long> { TimeAlbumConstants.buildProgress >= 100f || timeSinceLastProgressChange >= 20000 || !isViewValid })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<Long> {
                            // Any change in progress resets the stall counter; each unchanged tick
                            // adds one 200 ms interval.
                            if (TimeAlbumConstants.buildProgress == previousProgress) {
                                timeSinceLastProgressChange += 200
                            } else {
                                timeSinceLastProgressChange = 0L
                                previousProgress = TimeAlbumConstants.buildProgress
                            }
                            val tvProgress = requireView().findViewById<TextView>(R.id.b69)
                            // Shows one decimal, so 12.5 reads "12.5%" and 100 reads "100.0%".
                            tvProgress.text = String.format("%.1f%%", TimeAlbumConstants.buildProgress)
                        }, IgnoreErrorConsumer,
                        Action {
                            isFinished = true
                            val build: ITimeAlbumBuild = TimeAlbumBuildImpl()
                            finishBuild(build.getTimeAlbum())
                        })
        register(buildDisposable)
    }

    fun setWorkModel(workModel: WorkModel) {
        this.workModel = workModel
    }

    private fun showAlbumList(timeAlbums: List<FlowMemoryModel>) {
        timeAlbumListAdapter.setData(timeAlbums)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the shared early-end flag before polling, because showBuildState uses it to
        // decide whether to poll again.
        TimeAlbumConstants.isEndEarly = false
        // The observer is bound before polling starts, so taps on albums always have a live music
        // observer.
        bindMusicViewModel();
        startBuildProgressPolling()
    }

    fun finishBuild(timeAlbumModels: List<FlowMemoryModel>?) {
        logService.onALogEvent("CameraFlowMemory", "TimeAlbumBuild: " + "filter time album num = " + timeAlbumModels?.size)
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_TAKE, "")
                .put("album_num", timeAlbumModels?.size?.toString() ?: "0")
                .put("load_duration", System.currentTimeMillis() - pageStartTime)
                .submit("time_album_aggregation_show")

        // Null or empty results take the true branch of showBuildState, which shows the empty or
        // reload state.
        if (timeAlbumModels.isNullOrEmpty()) {
            showBuildState(true)
        } else {
            showBuildState(false)
            showAlbumList(timeAlbumModels)
        }
    }

    private fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.e75).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity?.finish()
            }
        })
        timeAlbumListAdapter = TimeAlbumAdapter(this)
        val layoutManager = SSGridLayoutManager(context, 2)
        // The adapter decides how many of the two columns each position spans.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return timeAlbumListAdapter.getSpanSize(position)
            }
        })
        view.findViewById<RecyclerView>(R.id.bd7).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.bd7).adapter = timeAlbumListAdapter
    }

    private fun showBuildState(success: Boolean) {
        if (success) {
            requireView().findViewById<RelativeLayout>(R.id.g27).visibility = View.GONE
            // If the build ended early, it shows the reload text, resets the shared progress to 0,
            // and starts a fresh poll with the same stall rules.
            if (TimeAlbumConstants.isEndEarly) {
                val tvReload = requireView().findViewById<TextView>(R.id.bda)
                tvReload.setText(EnvUtils.str(R.string.d28))
                TimeAlbumConstants.buildProgress = 0f
                startBuildProgressPolling()
            } else {
                val tvReload = requireView().findViewById<TextView>(R.id.bda)
                tvReload.setText(EnvUtils.str(R.string.c_n))
            }
        } else {
            // A non-empty result hides the progress panel and shows the grid.
            requireView().findViewById<LinearLayout>(R.id.b6_).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.bd7).visibility = View.VISIBLE
            if (TimeAlbumConstants.isEndEarly) {
                ShortVideoEffectManager.inst().downloadModels()
            }
        }

        // Runs after either branch.
        if (TimeAlbumConstants.isEndEarly) {
            ShortVideoEffectManager.inst().downloadModels()
        }
    }

    override fun onTimeAlbumItemClick(model: FlowMemoryModel, item: View) {
        // Only the album's music id is sent; the observer later writes the full track back into
        // this album through workModel.memoryModel.
        var musicId = model.musicModel.musicId.toString()
        // Must come before the fetch, because the observer writes the track into whatever
        // memoryModel holds when the data arrives.
        workModel?.memoryModel = model
        musicInfoModel.fetchMusicDatas(MusicDataType.TYPE_MUSIC_INFO, MusicQuery.MusicQueryBuilder().setMusicId(musicId).build())
        clickedItemView = item
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "")
                .put("album_num", timeAlbumListAdapter.itemCount.toString())
                .submit("time_album_aggregation_click")
    }

    companion object
}
