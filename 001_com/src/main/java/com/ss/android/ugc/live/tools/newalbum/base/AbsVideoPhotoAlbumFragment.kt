/*
 * Builds a two-tab album picker in which a ViewPager holds a video list fragment and, when
 * picture-video is enabled, an image list fragment, with a header of two titles and a sliding
 * underline that follows the pager. onCreate reads the arguments and services, onCreateView binds
 * the views through initView, and onActivityCreated builds the pager from the child fragments that
 * initFragments created. If those fragments are still null at that point, the pager gets no pages.
 * Page swipes and title taps push the current tab's selected count into the shared view model's
 * mediaNumLiveData, which the base class observes.
 */
package com.ss.android.ugc.live.tools.newalbum.base

import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.MediaModel
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.shortvideo.sp.Properties
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper
import com.ss.android.ugc.live.shortvideo.util.V3Utils
import com.ss.android.ugc.live.tools.album.adapter.FragmentListAdapter
import com.ss.android.ugc.live.tools.newalbum.ui.LocalFolderListFragment
import com.ss.android.ugc.live.tools.newalbum.ui.LocalImgListFragment
import com.ss.android.ugc.live.tools.newalbum.ui.LocalVideoListFragment
import kotlin.math.abs

abstract class AbsVideoPhotoAlbumFragment : AbsPhotoAlbumFragment(), LocalVideoListFragment.OnVideoClickListener {

    companion object {
        /**
         * Companion vars, so every instance shares them; both stay -1 until setupViewPager runs,
         * and PHOTO_INDEX is only assigned 1 when enablePicVideo is true.
         */
        var VIDEO_INDEX = -1
        var PHOTO_INDEX = -1
    }

    protected lateinit var viewPager: ViewPager

    private lateinit var line: View
    private lateinit var titleVideo: TextView
    private lateinit var titleImage: TextView
    private lateinit var titleImageContainer: View

    private lateinit var fragmentPageAdapter: FragmentListAdapter
    @JvmField
    var localVideoListFragment: LocalVideoListFragment? = null
    /**
     * Read from the arguments in onCreate and handed to both list fragments in initFragments, so
     * initFragments must run after onCreate to see it.
     */
    private var showFlowMemory = false

    @JvmField
    var logService: ILogService? = null
    @JvmField
    var liveStreamService: ILiveStreamService? = null
    @JvmField
    var liveMonitor: ILiveMonitor? = null
    @JvmField
    var progressDialog: ProgressDialogHelper? = null

    /**
     * Defaults to true and is only overwritten when the fragment has arguments.
     */
    private var enablePicVideo = true
    private var showPicVideo = true

    /**
     * Yields an empty list rather than null while the video fragment has not been created.
     */
    val selectVideos: List<MediaModel>
        get() = localVideoListFragment?.selectedVideoList ?: emptyList()

    /**
     * Posted because setLinePosition reads view widths, which are still zero until the first
     * layout pass has measured the header.
     */
    private fun postLinePosition() {
        line.post { setLinePosition(viewPager.currentItem.toFloat()) }
    }

    override fun observeMediaCount() {
        super.observeMediaCount()
        if (Properties.FIRST_ENTER_CAMERA_ALBUM.value) {
            Properties.FIRST_ENTER_CAMERA_ALBUM.value = false
        }
    }

    /**
     * Pulls the services from the EnvUtils graph and logs the referral event once per onCreate.
     */
    private fun initServices() {
        liveStreamService = EnvUtils.graph().liveStreamService
        progressDialog = EnvUtils.graph().progressDialogHelper
        logService = EnvUtils.graph().logService
        liveMonitor = EnvUtils.graph().liveMonitor

        logService?.onAppLogEvent(EnvUtils.context(), "umeng", "log_refer_album", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().actionId, null)
    }

    /**
     * The video fragment always goes first, so VIDEO_INDEX is 0; the image fragment is appended as
     * page 1 only when picture-video is enabled.
     */
    private fun setupViewPager() {
        val fragments: MutableList<Fragment> = ArrayList()
        localVideoListFragment?.let { fragments.add(it) }
        VIDEO_INDEX = 0
        if (enablePicVideo) {
            PHOTO_INDEX = 1
            localImgListFragment?.let { fragments.add(it) }
        }
        fragmentPageAdapter = FragmentListAdapter(childFragmentManager, fragments)
        viewPager.adapter = fragmentPageAdapter
        viewPager.currentItem = VIDEO_INDEX
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Kept on the listener object, so the upload_photo event is submitted only the first
            // time the photo page is selected.
            var hasReport = false
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Adding the offset gives a continuous value; halfway through a swipe from page 0
                // to page 1 this is 0.5, which moves the underline to the midpoint.
                setLinePosition(position + positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Stays 0 unless the tab is in selectType 1 or currentSelectType 1, so the count
                // is reported only in that selection mode.
                var mediaNum = 0
                if (position == PHOTO_INDEX) {
                    if (!hasReport) {
                        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, "upload_photo").putModule("top_tab").submit("photofilm_take", logService)
                        hasReport = true
                    }
                    if (selectType == 1) {
                        mediaNum = localImgListFragment?.selectedPhotoList?.size ?: 0
                    }
                } else if (position == VIDEO_INDEX) {
                    if (localVideoListFragment?.currentSelectType == 1) {
                        mediaNum = localVideoListFragment?.selectedVideoList?.size ?: 0
                    }
                }
                localAlbumViewModel?.mediaNumLiveData?.setValue(mediaNum)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Every child fragment gets the same localAlbumViewModel, which is how their selections reach
     * the count LiveData.
     */
    override fun initFragments() {
        localFolderListFragment = LocalFolderListFragment.newInstance()
        localFolderListFragment?.viewModel = localAlbumViewModel
        localImgListFragment = LocalImgListFragment.newInstance("all_piv_id", minCount, maxCount, selectType, workModel)
        localImgListFragment?.viewModel = localAlbumViewModel
        localImgListFragment?.showFlowMemory = showFlowMemory
        // The second argument is 1 when showPicVideo is true and 0 otherwise.
        localVideoListFragment = LocalVideoListFragment.newInstance(workModel, if (showPicVideo) 1 else 0)
        localVideoListFragment?.showFlowMemory = showFlowMemory
        localVideoListFragment?.viewModel = localAlbumViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViewPager()
        postLinePosition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showFlowMemory = it.getBoolean("show_flow_memory")
            showPicVideo = it.getBoolean("showPicVideo")
            // Picture-video needs both the setting value 1 and the showPicVideo argument; e.g. a
            // setting of 1 with the argument false disables it.
            enablePicVideo = ShortVideoSettingKeys.ENTABLE_PIC_VIDEO.value == 1 && showPicVideo
        }

        initServices()
        MediaSelectManager.init(false)
    }

    override fun initView(view: View) {
        viewPager = view.findViewById(R.id.fpp)

        tab = view.findViewById(R.id.gk8)
        line = view.findViewById(R.id.fhk)
        btnFinish = view.findViewById(R.id.evy)
        backView = view.findViewById(R.id.e75)
        titleVideo = view.findViewById(R.id.goh)
        titleImage = view.findViewById(R.id.go6)
        selectFolderBtn = view.findViewById<ImageView>(R.id.gcm)
        folderContainer = view.findViewById(R.id.aoy)
        titleImageContainer = view.findViewById(R.id.bdk)
        // On the photo tab, finishing only proceeds in selectType 1; on the video tab it always
        // proceeds, and DoubleClickUtil filters repeated taps on the same view id.
        btnFinish!!.setOnClickListener(View.OnClickListener {
            if (!DoubleClickUtil.isDoubleClick(it.id)) {
                val currentItem = viewPager.currentItem
                if (currentItem == PHOTO_INDEX) {
                    if (selectType == 1) {
                        onSelectFinishClick()
                    }
                } else if (currentItem == VIDEO_INDEX) {
                    onSelectFinishClick()
                }
            }
        })
        backView!!.setOnClickListener(View.OnClickListener {
            if (!DoubleClickUtil.isDoubleClick(it.id)) {
                onBackPressed()
            }
        })
        // When disabled, the image title and underline are hidden and the title listeners are
        // never installed, so tapping titles does nothing.
        if (!enablePicVideo) {
            titleImageContainer.visibility = View.GONE
            line.visibility = View.GONE
        } else {
            // A tap on the image title toggles the folder list when the photo tab is already
            // shown, and otherwise switches to it.
            titleImageContainer.setOnClickListener(View.OnClickListener {
                if (!DoubleClickUtil.isDoubleClick(it.id)) {
                    val currentItem = viewPager.currentItem
                    if (currentItem == PHOTO_INDEX) {
                        toggleFolderList()
                    } else if (currentItem == VIDEO_INDEX) {
                        viewPager.currentItem = PHOTO_INDEX
                        setLinePosition(PHOTO_INDEX.toFloat())
                        // Sets the count by hand because onPageSelected's selectType check is not
                        // applied here; this passes null when the image fragment is missing.
                        localAlbumViewModel?.mediaNumLiveData?.setValue(localImgListFragment?.selectedPhotoList?.size)
                    }
                }
            })
            titleVideo.setOnClickListener(View.OnClickListener {
                if (!DoubleClickUtil.isDoubleClick(it.id) && viewPager.currentItem == PHOTO_INDEX) {
                    viewPager.currentItem = VIDEO_INDEX
                    setLinePosition(VIDEO_INDEX.toFloat())
                    localAlbumViewModel?.mediaNumLiveData?.setValue(localVideoListFragment?.selectedVideoList?.size)
                }
            })
        }
    }

    /**
     * Places and sizes the underline for a fractional page position between 0 (video) and 1
     * (photo). The tab block is centred on screen, so tabLeft is half the leftover width.
     */
    fun setLinePosition(position: Float) {
        val lineWidthTinMin = EnvUtils.dp2px(10f).toInt()
        val lineWidthInMax = EnvUtils.dp2px(24f).toInt()
        val tabLeft = (EnvUtils.screenWidth() - tab.width) / 2
        val linePosition = line.layoutParams as RelativeLayout.LayoutParams

        val linePositionInVideo: Int = tabLeft + (titleVideo.width - line.width) / 2
        val titleViewSpace = EnvUtils.dp2px(26f)
        // The photo target skips the video title plus a fixed 26dp gap, then centres the line
        // under the image title.
        val linePositionInPhoto = (tabLeft.toFloat() + titleViewSpace + titleVideo.width + (titleImage.width - line.width) / 2).toInt()

        //滑动的位置
        if (abs(position - 0) < 1e-5) {
            linePosition.leftMargin = linePositionInVideo
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                linePosition.marginStart = linePositionInVideo
            }
            titleVideo.alpha = 1f
            titleImage.alpha = 0.8f
        } else if (abs(position - 1) < 1e-5) {
            linePosition.leftMargin = linePositionInPhoto
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                linePosition.marginStart = linePositionInPhoto
            }
            titleVideo.alpha = 0.8f
            titleImage.alpha = 1f
        } else {
            // Linear interpolation between the two targets; e.g. video 100px, photo 300px and
            // position 0.5 give 200px. Alphas are left as they were while in transit.
            linePosition.leftMargin = (linePositionInVideo + (linePositionInPhoto - linePositionInVideo) * position).toInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                linePosition.marginStart = (linePositionInVideo + (linePositionInPhoto - linePositionInVideo) * position).toInt()
            }
        }
        // --------0--------- 0.2 -------  0.8 -----------1
        if (position < 0.2f) {
            linePosition.width = (lineWidthTinMin + (lineWidthInMax - lineWidthTinMin) * (position / (0.2f - 0.0))).toInt()
        } else if (position > 1 - .2f) {
            linePosition.width = (lineWidthInMax - (lineWidthInMax - lineWidthTinMin) * ((position - 1 + .2f) / .2f)).toInt()
        } else {
            linePosition.width = lineWidthInMax
        }
        // Reassigning the params is what makes the view apply the new margin and width.
        line.layoutParams = linePosition
    }

    /**
     * Binds every view before returning, so the listeners and the line exist by onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.hmj, container, false)
        initView(layout)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
