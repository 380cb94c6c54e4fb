/*
 * Shows the device's local videos in a three-column grid for an album picker, with buttons to
 * switch between single and multiple selection and an optional entry into the flow memory screen.
 * Videos come either from the list cached in MediaSelectManager or from a scan by
 * LocalAlbumViewModel, whose LiveData observer fills the adapter and the cache and hides the
 * progress bar. The view model must be set before onCreate, or no observer is registered. The
 * click listener must be set before onCreateView, because the adapter receives both objects when
 * it is built there. Loading runs once per view, and only when the fragment is visible to the user
 * and its view is valid.
 */
package com.ss.android.ugc.live.tools.newalbum.ui

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.base.AbsFragment
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.screen.FoldableScreen
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager
import com.ss.android.ugc.live.shortvideo.model.GridSpacingItemDecoration
import com.ss.android.ugc.live.shortvideo.model.MediaModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.sp.Properties
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager
import com.ss.android.ugc.live.shortvideo.util.V3Utils
import com.ss.android.ugc.live.shortvideo.widget.CameraVBoostMonitor
import com.ss.android.ugc.live.tools.edit.TypedAction
import com.ss.android.ugc.live.tools.flowmemory.ui.FlowMemoryMainActivity
import com.ss.android.ugc.live.tools.newalbum.adapter.LocalVideoListAdapter
import com.ss.android.ugc.live.tools.newalbum.viewmodel.LocalAlbumViewModel

class LocalVideoListFragment : AbsFragment() {
    private lateinit var videoListView: RecyclerView
    private lateinit var flowMemoryEnterView: FlowMemoryEnterView
    lateinit var btnMultiCut: LinearLayout
    lateinit var btnSingleCut: ImageView
    /**
     * Filled by setOnVideoClickListener, or by onAttach when the parent fragment implements the
     * interface. Assigning a new listener after setupRecyclerView does not replace the one the
     * adapter already holds.
     */
    private var onVideoClickListener: OnVideoClickListener? = null
    /**
     * Set on the first load so that repeated visibility changes do not add the same videos again;
     * onViewCreated clears it for each new view.
     */
    private var videoLoaded = false
    lateinit var localVideoListAdapter: LocalVideoListAdapter
    private val liveStreamService: ILiveStreamService = EnvUtils.graph().liveStreamService
    private val logService: ILogService = EnvUtils.graph().logService

    /**
     * The click handlers set 1 for multiple selection and 0 for single selection, and pass the
     * value to the adapter.
     */
    var currentSelectType = 0
    /**
     * onCreate replaces the default with the argument, falling back to 0; a value of 0 hides both
     * selection buttons.
     */
    var videoSelectType = 1
    private var showFlowMemory = false
    /**
     * Stays 0 until the runnable posted in onCreateView reads the laid-out width of btnMultiCut.
     */
    @JvmField
    var multiCutBtnWidth = 0
    @JvmField
    var localAlbumViewModel: LocalAlbumViewModel? = null
    @JvmField
    var workModel: WorkModel? = null

    // 隐藏动画结束后将 view 置为 GONE
    class VisibilityAnimationListener(private val show: Boolean, private val view: View) : Animation.AnimationListener{
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // fillAfter only keeps the view drawn at zero scale and alpha; setting GONE also
            // removes it from layout and touch handling. Showing needs no work here because
            // animationOperator sets VISIBLE before the animation starts.
            if (!show) view.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation) {
        }

    }

    /**
     * Does nothing when no view model is set or after onDetach has cleared it.
     */
    fun scanLocalVideo() {
        localAlbumViewModel?.scanLocalVideo()
    }


    override fun onDetach() {
        super.onDetach()
        onVideoClickListener = null
        localAlbumViewModel = null
    }

    override fun onResume() {
        super.onResume()
        CameraVBoostMonitor.monitorVBoostStart("vboost_video_thumb")
    }

    /**
     * Returns a new empty list until onCreateView has built the adapter.
     */
    fun getSelectedVideoList(): List<MediaModel> {
        return if (::localVideoListAdapter.isInitialized) {
            localVideoListAdapter.selectedVideoList
        } else {
            ArrayList()
        }
    }

    private fun loadLocalVideos() {
        if (userVisibleHint && isViewValid && !videoLoaded) {
            videoLoaded = true
            // When the cache already holds videos, no scan is started and the observer is not
            // triggered, so the progress bar is hidden here.
            if (MediaSelectManager.getVideoList().isEmpty()) {
                scanLocalVideo()
            } else {
                val videos = MediaSelectManager.getVideoList()
                localVideoListAdapter.addData(videos)
                view!!.findViewById<ProgressBar>(R.id.b6_).visibility = View.GONE
            }
            AlogSubmitter.submitAlog("album", "start load video")
        }
    }

    private fun setupRecyclerView() {
        localVideoListAdapter = LocalVideoListAdapter(onVideoClickListener, localAlbumViewModel)
        // The adapter is given a maximum count of 12.
        localVideoListAdapter.maxCount = 12
        val manager = SSGridLayoutManager(context, 3)
        videoListView.addItemDecoration(GridSpacingItemDecoration(3, UIUtils.dip2Px(context!!, 4f).toInt(), false))
        videoListView.adapter = localVideoListAdapter
        videoListView.layoutManager = manager
    }

    override fun onStart() {
        super.onStart()
        // When showFlowMemory is false, the entry view keeps whatever visibility the layout gives
        // it.
        if (showFlowMemory) {
            // 未登录时不展示
            flowMemoryEnterView.visibility = View.VISIBLE
            // The entry shows only if the setting equals 1, the local property is true, the user
            // is logged in, chooseMusicFrom is not 1003, and the SDK is above LOLLIPOP_MR1. For
            // example, a logged-in user on API 22 reaches the GONE line below.
            if (CoreSettingKeys.ENABLE_FLOW_MEMORY.getValue() == 1 &&
                    Properties.ENABLE_FLOW_MEMORY.value && liveStreamService.isLogin) {
                // 有版本限制：仅 API 23 及以上展示
                if ((workModel == null || workModel?.chooseMusicFrom != 1003)
                        && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // has_permission is "1" once HAS_ENTER_FLOW_MEMORY is true; the !! throws if
                    // the property is null.
                    if (Properties.HAS_ENTER_FLOW_MEMORY.value!!) {
                        logService.onMobCombinerEventV3("time_album_entrance_show",
                                HashMap<String, String>().apply {
                                    put("event_page", "library")
                                    put("has_permission", "1")
                                })
                    } else {
                        logService.onMobCombinerEventV3("time_album_entrance_show",
                                HashMap<String, String>().apply {
                                    put("event_page", "library")
                                    put("has_permission", "0")
                                })
                    }
                    flowMemoryEnterView.initFlowMemoryView(object : TypedAction<Boolean> {
                        // The Boolean passed in is ignored; the work model is forwarded under the
                        // same extra key that newInstance uses.
                        override fun run(value: Boolean?) {
                            val intent = Intent(context, FlowMemoryMainActivity::class.java)
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                            startActivity(intent)
                        }
                    })
                    // Returning here skips the GONE below, so the entry stays visible.
                    return
                }
            }
            flowMemoryEnterView.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(workModel: WorkModel?, videoSelectType: Int): LocalVideoListFragment {
            val fra = LocalVideoListFragment()
            val bundle = Bundle()
            bundle.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
            bundle.putInt("video_select_type", videoSelectType)
            fra.arguments = bundle
            return fra
        }
    }

    fun setShowFlowMemory(showFlowMemory: Boolean) {
        this.showFlowMemory = showFlowMemory
    }

    fun setViewModel(localAlbumViewModel: LocalAlbumViewModel?) {
        this.localAlbumViewModel = localAlbumViewModel
    }
    fun setOnVideoClickListener(clickListener: OnVideoClickListener) {
        onVideoClickListener = clickListener
    }

    /**
     * This can run before the view exists; loadLocalVideos then skips the load, and onViewCreated
     * starts it later.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            CameraVBoostMonitor.monitorVBoostStart("vboost_video_thumb")
            loadLocalVideos()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent that implements the interface overwrites any listener that was set earlier
        // through the setter.
        if (parentFragment is OnVideoClickListener) {
            onVideoClickListener = parentFragment as OnVideoClickListener
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // On foldable screens the grid is rebound so that its items are laid out again for the new
        // configuration.
        if (FoldableScreen.isFoldableScreen()) {
            localVideoListAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            videoSelectType = getInt("video_select_type", 0)
        }
        // Registered only if setViewModel ran before onCreate. A null list adds nothing, but the
        // progress bar is still hidden.
        localAlbumViewModel?.localVideoLiveData?.observe(this, object : Observer<List<MediaModel>> {
            override fun onChanged(mediaList: List<MediaModel>?) {
                if (mediaList != null) {
                    localVideoListAdapter.addData(mediaList)
                    // Storing the list in the cache lets a later load take the cache path without
                    // scanning again.
                    MediaSelectManager.addVideoList(mediaList)
                }
                AlogSubmitter.submitAlog("album", "load videos " + mediaList?.size)
                view!!.findViewById<ProgressBar>(R.id.b6_).visibility = View.GONE
            }

        })
        arguments?.apply {
            workModel = getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as? WorkModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view must load its videos again, so the flag is cleared before the load is
        // attempted.
        videoLoaded = false
        loadLocalVideos()
    }

    fun animationOperator(show:Boolean, maxWidth:Int, view: View) {
        // The view is made visible before showing so that the animation can be seen. Hiding relies
        // on the listener to set GONE once the animation ends.
        if (show) view.visibility = View.VISIBLE;
        // Only the horizontal scale changes: from 0 to 1 when showing and from 1 to 0 when hiding.
        // The vertical scale stays at 1.
        val scaleAnimation = ScaleAnimation(if (show) 0f else 1f,
                                if (show) 1f else 0f, 1f, 1f,
                                Animation.RESTART, 0f, Animation.RESTART, 1f)
        scaleAnimation.duration = 300
        // Both animations last 300 ms and keep their end state, and the set shares one
        // interpolator between them.
        scaleAnimation.fillAfter = true
        val alphaAnimation = AlphaAnimation(if (show) 0f else 1f, if (show) 1f else 0f)
        alphaAnimation.duration = 300
        alphaAnimation.fillAfter = true
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setAnimationListener(VisibilityAnimationListener(show, view))
        view.startAnimation(animationSet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hfg, null)
        flowMemoryEnterView = view.findViewById(R.id.aow)
        btnMultiCut = view.findViewById(R.id.ebd)
        btnSingleCut = view.findViewById(R.id.ec5)
        videoListView = view.findViewById(R.id.fnm)

        // With select type 0 the user cannot switch selection modes, so neither button is offered.
        if (videoSelectType == 0) {
            btnMultiCut.visibility = View.GONE
            btnSingleCut.visibility = View.GONE
        } else {
            btnMultiCut.setOnClickListener(View.OnClickListener {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "media_choose").put("upload_type", "multiple").submit("gallery_upload_type_select")
                currentSelectType = 1
                localVideoListAdapter.changeSelectType(currentSelectType)
                // When switching to multiple selection, the adapter's current selected count is
                // published, and the single-selection button takes the place of the multi one.
                localAlbumViewModel?.mediaNumLiveData?.value = getSelectedVideoList().size
                animationOperator(true, EnvUtils.dp2px(40).toInt(), btnSingleCut)
                animationOperator(false, multiCutBtnWidth, btnMultiCut)
            })
            btnSingleCut.setOnClickListener(View.OnClickListener {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "media_choose").put("upload_type", "single").submit("gallery_upload_type_select")
                currentSelectType = 0
                localVideoListAdapter.changeSelectType(currentSelectType)
                // Single selection resets the published count to 0.
                localAlbumViewModel?.mediaNumLiveData?.value = 0
                animationOperator(true, multiCutBtnWidth, btnMultiCut)
                animationOperator(false, EnvUtils.dp2px(40).toInt(), btnSingleCut)
            })
            // Posting defers the read until after layout; read directly in this method, the width
            // would still be 0.
            btnMultiCut.post(object : Runnable {
                override fun run() {
                    multiCutBtnWidth = btnMultiCut.width
                }
            })
        }
        // The adapter is created here, so it exists before onViewCreated calls loadLocalVideos.
        setupRecyclerView()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnVideoClickListener {
        /**
         * Receives the tapped media item together with the current selection type.
         */
        fun onVideoClickListener(mediaModel: MediaModel, selectType: Int)
    }
}
