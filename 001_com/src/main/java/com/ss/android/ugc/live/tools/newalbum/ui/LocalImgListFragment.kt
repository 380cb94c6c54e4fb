/*
 * A fragment that shows one album folder's local images in a three-column grid, selected through
 * LocalImgPagingAdapter and loaded through LocalImgViewModel. newInstance packs the arguments,
 * onCreate reads them back and subscribes to view-model data, and onCreateView builds the grid and
 * adapter. Loading starts at most once per view, and only when the fragment is both visible and
 * has a view; setUserVisibleHint and onViewCreated can each trigger it. A folder change published
 * by LocalAlbumViewModel scrolls to the top and reloads. setViewModel has to run before onCreate
 * for folder changes to be observed, and before onCreateView for the adapter to receive the album
 * view model.
 */
package com.ss.android.ugc.live.tools.newalbum.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.base.AbsFragment
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.screen.FoldableScreen
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager
import com.ss.android.ugc.live.shortvideo.model.GridSpacingItemDecoration
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.sp.Properties
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil
import com.ss.android.ugc.live.shortvideo.widget.CameraVBoostMonitor
import com.ss.android.ugc.live.tools.edit.TypedAction
import com.ss.android.ugc.live.tools.flowmemory.ui.FlowMemoryMainActivity
import com.ss.android.ugc.live.tools.newalbum.adapter.LocalImgPagingAdapter
import com.ss.android.ugc.live.tools.newalbum.viewmodel.LocalAlbumViewModel
import com.ss.android.ugc.live.tools.newalbum.viewmodel.LocalImgViewModel

class LocalImgListFragment : AbsFragment() {

    companion object {
        @JvmStatic
        fun newInstance(folderId: String, minCount: Int, maxCount: Int, selectType: Int, workModel: WorkModel?): LocalImgListFragment {
            val args = Bundle()
            args.putString("folder_id", folderId)
            args.putInt("min_count", minCount)
            args.putInt("max_count", maxCount)
            args.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
            args.putInt("select_type", selectType)
            val fragment = LocalImgListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so calling clearSelectedList, changeSelectType or onResume before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var photoList: RecyclerView
    lateinit var localImgPagingAdapter: LocalImgPagingAdapter
    private lateinit var localImgViewModel: LocalImgViewModel
    /**
     * Set from outside by setViewModel and cleared in onDetach.
     */
    private var localAlbumViewModel: LocalAlbumViewModel? = null
    var workModel: WorkModel? = null
    private var minCount: Int = 2
    private var maxCount: Int = 7
    /**
     * Keeps loadImageOnVisible from loading twice for the same view; onViewCreated resets it so a
     * recreated view loads again.
     */
    private var imgLoadStarted = false
    private val liveStreamService = EnvUtils.graph().liveStreamService
    private var showFlowMemory: Boolean = false
    private lateinit var flowMemoryEnterView: FlowMemoryEnterView
    private var onImgClickListener: OnImgClickListener? = null
    var folderId: String = "all_piv_id"
    private var selectType = 1
    /**
     * A null value or the current folder is ignored. For example, if the fragment shows
     * "all_piv_id" and "all_piv_id" is emitted, nothing happens; any other id updates the adapter,
     * scrolls to the top and reloads.
     */
    private val folderObserver = Observer<String> { folderId ->
        if (!TextUtils.equals(this.folderId, folderId) && folderId != null) {
            this.folderId = folderId
            localImgPagingAdapter.curFolderId = this.folderId
            photoList.scrollToPosition(0)
            loadImg(folderId)
        }
    }
    /**
     * Returns a shared observer that does nothing, so isDataEmpty is observed without the fragment
     * reacting to its values.
     */
    private val emptyObserver: Observer<Boolean>
        get() = EmptyBooleanObserver

    private object EmptyBooleanObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
        }
    }


    fun clearSelectedList() {
        localImgPagingAdapter.clearSelectedList()
    }

    override fun onDetach() {
        super.onDetach()
        onImgClickListener = null
        localAlbumViewModel = null
    }

    /**
     * Before the adapter exists this returns a fresh empty list, so anything added to it then is
     * not kept.
     */
    val selectedPhotoList: MutableList<LocalImage>
        get() = if (::localImgPagingAdapter.isInitialized) localImgPagingAdapter.selectedPhotoList else mutableListOf()

    override fun onResume() {
        super.onResume()
        // Rebinds every item when returning to the foreground.
        localImgPagingAdapter.notifyDataSetChanged()
        CameraVBoostMonitor.monitorVBoostStart("vboost_pic_thumb")
    }

    // Starts loading images only once, when the fragment is visible and its view exists
    private fun loadImageOnVisible() {
        // If the view is not yet valid, nothing happens here and the call from onViewCreated
        // starts the load later.
        if (userVisibleHint && isViewValid && !imgLoadStarted) {
            imgLoadStarted = true
            loadImg(folderId)
            AlogSubmitter.submitAlog("album", "start load image")
        }
    }

    private fun setupPhotoList() {
        // The adapter gets the listener and album view model held at this moment, so a later
        // reassignment of either field does not reach it.
        localImgPagingAdapter = LocalImgPagingAdapter(onImgClickListener, localAlbumViewModel)
        localImgPagingAdapter.maxCount = maxCount
        localImgPagingAdapter.selectType = selectType
        localImgPagingAdapter.curFolderId = folderId
        localImgPagingAdapter.supportFooter = false
        localImgPagingAdapter.supportStatusView = false
        localImgPagingAdapter.supportEmptyView = false
        val startLayoutManager = SSGridLayoutManager(context, 3)
        photoList.addItemDecoration(
                GridSpacingItemDecoration(3, UIUtils.dip2Px(context!!, 4f).toInt(), false))
        photoList.layoutManager = startLayoutManager
        localImgPagingAdapter.setViewModel(localImgViewModel)
        photoList.adapter = localImgPagingAdapter
    }

    override fun onStart() {
        super.onStart()
        // When showFlowMemory is false, visibility is left as inflated, apart from the I18N check
        // below. Each failing check hides the entry and returns early, which also skips that
        // check.
        if (showFlowMemory) {
            flowMemoryEnterView.visibility = View.VISIBLE
            if (CoreSettingKeys.ENABLE_FLOW_MEMORY.value == 1) {
                if (Properties.ENABLE_FLOW_MEMORY.value) {
                    // Requires a logged-in user, a work model whose chooseMusicFrom is not 1003,
                    // and API level 23 or higher, since LOLLIPOP_MR1 is 22.
                    if (liveStreamService.isLogin
                            && workModel?.chooseMusicFrom != 1003
                            && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        flowMemoryEnterView.initFlowMemoryView(object : TypedAction<Boolean>() {
                            // The Boolean argument is ignored; a tap always opens
                            // FlowMemoryMainActivity with the current work model.
                            override fun run(t: Boolean) {
                                val intent = Intent(context, FlowMemoryMainActivity::class.java)
                                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                                startActivity(intent)
                            }
                        })
                    } else {
                        flowMemoryEnterView.visibility = View.GONE
                        return
                    }
                } else {
                    flowMemoryEnterView.visibility = View.GONE
                    return
                }
            } else {
                flowMemoryEnterView.visibility = View.GONE
                return
            }
        }
        // In I18N builds a work model with a hashtag hides the entry, even if it was just made
        // visible above.
        if (AppBuildConfig.I18N) {
            if (workModel?.hashTag != null) {
                flowMemoryEnterView.visibility = View.GONE
            }
        }
    }

    fun setShowFlowMemory(showFlowMemory: Boolean) {
        this.showFlowMemory = showFlowMemory
    }

    fun setViewModel(localAlbumViewModel: LocalAlbumViewModel?) {
        this.localAlbumViewModel = localAlbumViewModel
    }

    fun setOnImgClickListener(onImgClickListener: OnImgClickListener) {
        this.onImgClickListener = onImgClickListener
    }

    /**
     * Needs the adapter, so it is only usable after onCreateView.
     */
    fun changeSelectType(selectType: Int) {
        this.selectType = selectType
        localImgPagingAdapter.changeSelectType(selectType)
    }

    /**
     * Can be called before the view exists; in that case the load is left to onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            CameraVBoostMonitor.monitorVBoostStart("vboost_pic_thumb")
            loadImageOnVisible()
        }
    }

    fun loadImg(folderId: String) {
        // Does nothing while the fragment is detached and has no context.
        context?.also {
            localImgViewModel.loadImg(folderId, it, 30)
        }
    }

    interface OnImgClickListener {
        fun onImgClick(folderId: String, position: Int, selectType: Int)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        val fragment = parentFragment
        // A parent fragment that implements the interface replaces any listener set earlier
        // through setOnImgClickListener.
        if (fragment is OnImgClickListener) {
            onImgClickListener = fragment
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Only foldable screens rebind the grid after a configuration change.
        if (FoldableScreen.isFoldableScreen()) {
            localImgPagingAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // These defaults match the fields' initial values, so a missing key keeps the same
            // behavior.
            folderId = args.getString("folder_id", "all_piv_id")
            minCount = args.getInt("min_count", 2)
            maxCount = args.getInt("max_count", 7)
            workModel = args.getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as? WorkModel
            selectType = args.getInt("select_type", 1)
        } else {
            // Missing arguments finish the host activity, but setup continues with the default
            // values.
            activity?.finish()
        }
        localImgViewModel = ViewModelProviders.of(this)[LocalImgViewModel::class.java]
        // This runs only if setViewModel was called before onCreate; otherwise folder changes are
        // never observed.
        localAlbumViewModel?.let {
            it.folderChangeLiveData?.observe(this, folderObserver, false)
        }
        // The emitted images are not used here; the grid is fed through the adapter, and this only
        // hides the progress bar.
        localImgViewModel.liveData().observe(this, Observer { images ->
            view!!.findViewById<ProgressBar>(R.id.b6_).visibility = View.GONE
        })
        localImgViewModel.isDataEmpty.observe(this, emptyObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting the guard lets a recreated view load its images.
        imgLoadStarted = false
        loadImageOnVisible()
    }

    fun show(fragmentManager: FragmentManager, holderId: Int) {
        // A fragment that is already added is only shown; otherwise it is added to holderId and
        // shown in the same transaction.
        val transaction = if (isAdded) {
            fragmentManager.beginTransaction().show(this)
        } else {
            fragmentManager.beginTransaction().add(holderId, this).show(this)
        }
        FragmentUtil.safeCommit(transaction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        var root = inflater.inflate(R.layout.ho5, null)
        photoList = root.findViewById(R.id.fzx)
        flowMemoryEnterView = root.findViewById(R.id.aow)
        setupPhotoList()
        return root
    }

    /**
     * No view references are released here; photoList and the adapter stay assigned until the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
