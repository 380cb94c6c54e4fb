/*
 * Runs a loading screen that drives a chain of asynchronous steps before opening the flow-memory
 * editor. A cover image and texts are shown first. The music is then downloaded, its beat data
 * computed, and the pictures resized before `goFlowMemory` launches `FlowMemoryEditActivity`. Each
 * step is triggered by the LiveData event of the one before, and all share one progress bar and
 * label. `workModel` is shared, mutable state filled in along the way, so `updateData` must be
 * called before the view is created.
 */
package com.ss.android.ugc.live.tools.flowmemory.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.fragment.ShortVideoFragment
import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.widget.HSImageView
import com.ss.android.ugc.live.tools.flowmemory.FlowMemoryEditActivity
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel
import com.ss.android.ugc.live.tools.photoalbum.MvPicResizeViewModel
import com.ss.android.ugc.live.tools.toolplay.ToolPlayViewModel
import com.ss.android.ugc.live.tools.view.SectorProgressBar

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit

class FlowMemoryLoadFragment : ShortVideoFragment() {

    private var context: Context? = null

    /**
     * Derived from `workModel.memoryModel` in `updateData`; when null, `initView` leaves the
     * cover, name and time views unset.
     */
    private var flowMemoryModel: FlowMemoryModel? = null

    /**
     * Its `status` decides whether a download starts, and it is handed to the beat algorithm once
     * the download finishes.
     */
    var cameraMusic: CameraMusic? = null

    lateinit var musicInfoModel: MusicMainViewModel

    private lateinit var toolPlayViewModel: ToolPlayViewModel

    var mvPicResizeViewModel: MvPicResizeViewModel? = null

    /**
     * Receives the downloaded music path and the beat paths during loading, and then the output
     * settings in `goFlowMemory`, before it is sent to the editor.
     */
    var workModel: WorkModel? = null

    val logService: ILogService = EnvUtils.graph().getLogService()
    val fileOperation: IFileOperation = EnvUtils.graph().getFileOperation()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.context = context
    }

    private fun initView(view: View) {
        // Clicks on the same view id within the double-click window are ignored, so a fast double
        // tap pops the back stack only once.
        view.findViewById<ImageView>(R.id.agk).setOnClickListener {
            if (!DoubleClickUtil.isDoubleClick(it.id)) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }

        flowMemoryModel?.let {
            // `coverUri` is treated as a local file path, and decoding is capped at screen size so
            // a large photo is not decoded at full resolution.
            val imGeRequest =
                    ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(it.coverUri)))
                            .setResizeOptions(
                                    ResizeOptions(
                                            EnvUtils.screenWidth(),
                                            EnvUtils.screenHeight()
                                    )
                            )
                            .build()
            // Passing the old controller lets Fresco reuse it instead of building a new one for
            // the same view.
            val cntr = Fresco.newDraweeControllerBuilder()
                    .setOldController((view.findViewById<HSImageView>(R.id.bd8).controller))
                    .setImageRequest(imGeRequest)
                    .build()
            view.findViewById<HSImageView>(R.id.bd8).controller = cntr
            view.findViewById<TextView>(R.id.bd_).text = it.name
            view.findViewById<TextView>(R.id.bdc).text = it.time
        }
        // Starts the shared progress bar and label at 0 in the first phase's format before any
        // event arrives.
        view.findViewById<SectorProgressBar>(R.id.ak9).updateProgress(0)
        view.findViewById<TextView>(R.id.ak_).text =
                java.lang.String.format(EnvUtils.str(R.string.c_o), 0)
    }

    private fun observeViewModels(view: View) {
        // Scoped to this fragment, so all observers below share these instances for the fragment's
        // lifetime.
        musicInfoModel =
                ViewModelProviders.of(this).get(MusicMainViewModel::class.java)
        toolPlayViewModel =
                ViewModelProviders.of(this).get(ToolPlayViewModel::class.java)
        mvPicResizeViewModel = ViewModelProviders.of(this).get(MvPicResizeViewModel::class.java)

        // A download failure shows a toast and closes the loading screen, ending the chain.
        toolPlayViewModel.musicDownLoadError.observe(
                this,
                Observer {
                    IESUIUtils.displayToast(EnvUtils.context(), R.string.jr8)
                    activity?.supportFragmentManager?.popBackStack()
                }
        )

        // Fires when the download finishes. It resets progress, switches the label to the next
        // phase, stores the local path in the music model and starts beat analysis.
        toolPlayViewModel.musicPathLiveData.observe(
                this,
                Observer {
                    view.findViewById<SectorProgressBar>(R.id.ak9).updateProgress(0)
                    view.findViewById<TextView>(R.id.ak_).text =
                            java.lang.String.format(EnvUtils.str(R.string.c_p), 0)
                    workModel?.memoryModel?.musicModel?.musicPath = it

                    musicInfoModel.executeDataGetAlgorithmMusicInfo(cameraMusic)
                }
        )

        // Both progress observers write to the same bar and label; the download feeds it first,
        // then the algorithm.
        val progressObserver = MusicDownProgressObserver(view)

        toolPlayViewModel.musicDownProgress.observe(this, progressObserver)

        val musicAlgorithmProgressLiveData = musicInfoModel.musicAlgorithmProgressLiveData

        // Safe call: if this LiveData is null, no algorithm progress is shown, but the chain still
        // continues.
        musicAlgorithmProgressLiveData?.observe(this,
                MusicAlgorithmProgressObserver(view)
        )

        val musicAlgorithmLiveData = musicInfoModel.musicAlgorithmLiveData

        // Beat-analysis result. One branch goes straight to picture resizing; the other asks for a
        // default computation whose result arrives on `defaultMusicAlgorithmResult`.
        musicAlgorithmLiveData?.observe(this,
                Observer { music: CameraMusic? ->
                    view.findViewById<SectorProgressBar>(R.id.ak9).updateProgress(0)
                    view.findViewById<TextView>(R.id.ak_).text =
                            java.lang.String.format(EnvUtils.str(R.string.c_q), 0)

                    val beatsMusic = music?.beatsMusic
                    val musicModel =
                            workModel?.memoryModel?.musicModel

                    // Use the local beat files when all of them exist, otherwise fall back to the online beats
                    if (fileOperation.checkFileExists(beatsMusic?.noStrengthBeatsPath)
                            && fileOperation.checkFileExists(beatsMusic?.veBeatsPath)
                            && fileOperation.checkFileExists(beatsMusic?.downBeatsPath)
                    ) {
                        // The local paths are copied only after all three files were confirmed, so
                        // the editor receives a complete set.
                        musicModel?.noStrengthBeatsPath = music?.beatsMusic?.noStrengthBeatsPath
                        musicModel?.downBeatsPath = music?.beatsMusic?.downBeatsPath
                        musicModel?.veBeatsPath = music?.beatsMusic?.veBeatsPath

                        // Logs each beat path followed by whether that file exists on disk.
                        logService.onALogEvent(
                                "CameraFlowMemory",
                                "alPath: downBeats ${musicModel?.downBeatsPath}"
                        )
                        logService.onALogEvent(
                                "CameraFlowMemory",
                                "exist :${File(musicModel?.downBeatsPath
                                        ?: "").exists()}"
                        )
                        logService.onALogEvent(
                                "CameraFlowMemory",
                                "alPath: noStrength ${musicModel?.noStrengthBeatsPath}"
                        )
                        logService.onALogEvent(
                                "CameraFlowMemory",
                                "exist :${File(musicModel?.noStrengthBeatsPath
                                        ?: "").exists()}"
                        )
                        logService.onALogEvent(
                                "CameraFlowMemory",
                                "alPath: ve ${musicModel?.veBeatsPath}"
                        )
                        logService.onALogEvent(
                                "CameraFlowMemory",
                                "exist :${File(musicModel?.veBeatsPath ?: "").exists()}"
                        )

                        // If `mvPicResizeViewModel` is null, nothing is subscribed and
                        // `goFlowMemory` is not reached on this path.
                        register(mvPicResizeViewModel?.resizeFlowMemoryPics(workModel!!)
                                ?.subscribe { goFlowMemory() })
                    } else {
                        // Fallback: the online beats path is stored, then passed with the music
                        // path to the default algorithm.
                        musicModel?.onlineBeatsPath = music?.beatsMusic?.onlineBeatsPath
                        musicInfoModel.executeDataGetDefaultAlgorithmMusicInfo(
                                musicModel!!.musicPath,
                                musicModel.onlineBeatsPath
                        )
                    }
                }
        )

        // Second way into the resize step, so both branches of the beat result end in
        // `goFlowMemory`.
        musicInfoModel.defaultMusicAlgorithmResult.observe(this, Observer {
            register(mvPicResizeViewModel?.resizeFlowMemoryPics(workModel!!)
                    ?.subscribe { goFlowMemory() })
        })

        // A `status` of 0 skips the download, so no path event fires here and the chain is not
        // started by this fragment.
        cameraMusic?.apply {
            if (status != 0) {
                toolPlayViewModel.downLoadMusic(this)
            }
        }
    }

    /**
     * Null progress draws the bar at 0, but the raw value is still passed to the label's format.
     */
    private class MusicAlgorithmProgressObserver constructor(val view: View) : Observer<Int> {
        override fun onChanged(integer: Int?) {
            view.findViewById<SectorProgressBar>(R.id.ak9).updateProgress(integer ?: 0)
            view.findViewById<TextView>(R.id.ak_).text =
                    java.lang.String.format(
                            EnvUtils.str(R.string.c_o),
                            integer
                    )
        }
    }

    /**
     * Same body as the algorithm observer; it is kept as a separate class for the download phase.
     */
    private class MusicDownProgressObserver constructor(
            val view: View
    ) : Observer<Int> {
        override fun onChanged(integer: Int?) {
            view.findViewById<SectorProgressBar>(R.id.ak9).updateProgress(integer ?: 0)
            view.findViewById<TextView>(R.id.ak_).text =
                    java.lang.String.format(
                            EnvUtils.str(R.string.c_o),
                            integer
                    )
        }
    }

    /**
     * Must run before `onCreateView`, since `initView` and `observeViewModels` read these fields
     * right away.
     */
    fun updateData(
            cameraMusic: CameraMusic?,
            workModel: WorkModel?
    ) {
        this.flowMemoryModel = workModel?.memoryModel

        this.cameraMusic = cameraMusic

        this.workModel = workModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the views are filled before observers are registered, so the
        // first events find the texts already set.
        val view = inflater.inflate(R.layout.bo3, container, false)
        initView(view)
        observeViewModels(view)
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(): FlowMemoryLoadFragment {
            return FlowMemoryLoadFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun goFlowMemory() {
        // Skips the launch when the fragment's view is no longer valid, such as after the user
        // backed out.
        if (isViewValid) {
            val b = Intent(activity, FlowMemoryEditActivity::class.java)
            // Music and wave volumes are both fixed at 100 before editing.
            workModel?.musicVolume = 100

            workModel?.waveVolume = 100

            // Appended with no separator, so `workRoot` `/a/w/` gives `/a/w/output.mp4`;
            // `workRoot` must end with a separator.
            workModel?.outPutVideoFilePath = "${workModel?.workRoot}output.mp4"

            workModel?.mvSourcePath = null

            workModel?.publishFrom = 4104

            workModel?.musicSourceType = "recommend"

            // The whole work model travels to the editor as a Serializable extra under this key.
            b.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel as Serializable?)

            // Waits 500 ms on the io scheduler, then switches back to the main thread to start the
            // activity with request code 56. The error callback does the same as success, so the
            // editor opens and this screen is popped either way.
            register(
                    Observable
                            .just(b)
                            .delay(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                startActivityForResult(b, 56)
                                activity?.supportFragmentManager?.popBackStack()
                            }, {
                                startActivityForResult(b, 56)
                                activity?.supportFragmentManager?.popBackStack()
                            })
            )
        }
    }
}
