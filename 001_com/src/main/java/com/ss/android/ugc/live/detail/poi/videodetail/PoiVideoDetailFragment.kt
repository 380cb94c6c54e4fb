/*
 * Builds a video detail screen out of blocks. It reads the launch arguments into `videoId` and
 * `paramsMap`, then adds blocks to `blockManager`: comment, swipe-to-finish, a coordinator of head
 * and scroll groups inside a draggable frame, a header and a like block. `blockManager` then
 * builds the view. In `onCreateView`, `initMocValue` must run before the comment block and the
 * comment recorder read `paramsMap`. The `FRAGMENT_PRIMARY` flag is set true in `onStart` and
 * false in `onStop`. `onStop` also logs `comment_duration`, the time since `onStart`.
 */
package com.ss.android.ugc.live.detail.poi.videodetail

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.lightblock.group.LightBlockGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup
import com.ss.android.ugc.core.lightblock.InjectableBlockManager
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.dimen
import com.ss.android.ugc.live.ac.utils.string
import com.ss.android.ugc.live.ad.detail.ui.landing.block.DraggableFrameBlock
import com.ss.android.ugc.live.detail.comment.CommentListBlock
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.detail.poi.videodetail.block.LayoutInflaterHelper
import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiFloatVideoBlock
import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiVideoDetailBlock
import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiVideoHeaderBlock
import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiVideoLikeBlock
import com.ss.android.ugc.live.detail.poi.videodetail.block.SwipeFinishBlock
import com.ss.android.ugc.live.detail.poi.videodetail.block.VideoDetailCommentBlock
import com.ss.android.ugc.live.detail.poi.videodetail.block.VideoDetailLayoutBlock
import com.ss.android.ugc.live.detail.poi.videodetail.block.VideoDetailTitleBlock
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoModel
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import kotlin.collections.HashMap

class PoiVideoDetailFragment : InjectableFragment(),
        SingleFragmentActivity.SupportAsyncInflate,
        LayoutInflaterHelper,
        PrimaryFragmentListener {
    /**
     * Injected by the host through `setAsyncLayoutInflater`, otherwise created in `onCreateView`.
     */
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater
    /**
     * Null until `onCreateView` copies it from the comment block.
     */
    private var onInterruptBackPress: BackPressInterceptor? = null
    /**
     * Set in `onStart` and subtracted from the current time in `onStop`.
     */
    private var startTime = 0L
    /**
     * Replaced by `initMocValue` with the `PARAMS_MAP` argument, or with an empty map if that
     * argument is missing or not a string map.
     */
    private var paramsMap = HashMap<String, String>()
    private var videoId = 0L
    private var poiVideoModel: PoiVideoModel? = null
    private val blockManager by lazy { InjectableBlockManager(this) }
    val coordinatorBlockGroup by lazy { CoordinatorBlockGroup() }

    override fun needAsyncInflate(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    fun getOnInterruptBackPress(): BackPressInterceptor? {
        return onInterruptBackPress
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.let {
            poiVideoModel = ViewModelProviders.of(it).get(PoiVideoModel::class.java)
        }
        // Creates its own inflater only when the host did not inject one, so `blockManager` always
        // gets a single-thread executor.
        if (!::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater = LifecycleAsyncInflater.of(context, this)
        }
        blockManager.setSingleThreadScheduler(lifecycleAsyncInflater.singleThreadExecutor)

        val commentBlock = VideoDetailCommentBlock(this)
        // Must come before `setParamsMap`. Otherwise the comment block and the log values read
        // below would see the initial empty map.
        initMocValue()
        commentBlock.setParamsMap(paramsMap)
        // Copied from the comment block and exposed through `getOnInterruptBackPress`.
        onInterruptBackPress = commentBlock.onInterruptBackPress
        blockManager.addBlock(commentBlock)

        blockManager.supportGesture(true)
        blockManager.addBlock(SwipeFinishBlock())
        // The head group is padded by the top bar height, so the detail and layout blocks start
        // below the top bar.
        coordinatorBlockGroup.headBlockGroup.setPadding(0, ResourceUtils.getDimension(R.dimen.detail_top_bar_height), 0, 0).addBlock(
                LightBlockGroup().addBlock(PoiVideoDetailBlock()).addBlock(VideoDetailLayoutBlock())
        )

        // A missing key becomes an empty string before it is passed to the recorder.
        val enterFrom = paramsMap["enter_from"] ?: ""
        val source = paramsMap["source"] ?: ""
        val v1Source = paramsMap["v1_source"] ?: ""
        val requestId = paramsMap["request_id"] ?: ""
        val logPb = paramsMap["log_pb"] ?: ""
        // Inside `apply`, `this` is the recorder, so `CommentListBlock` and `PoiVideoLikeBlock`
        // share the same instance.
        CommentMocRecorder(V3Utils.BELONG.EMPTY, "cell_detail", enterFrom, source, v1Source, requestId, logPb, "").apply {
            coordinatorBlockGroup.scrollBlockGroup.addBlock(
                    LightBlockGroup().addBlock(VideoDetailTitleBlock())
                            .addBlock(CommentListBlock(this, null))
            )
            // Gives the coordinator a stick distance equal to the top bar height, in pixels.
            coordinatorBlockGroup.setStickDistance(dimen(R.dimen.detail_top_bar_height).toInt())

            // The draggable frame is padded by both bar heights, so the float video and the
            // coordinator sit between the top and bottom bars.
            blockManager.addBlock(DraggableFrameBlock().addBlock(coordinatorBlockGroup)
                    .addBlock(PoiFloatVideoBlock())
                    .setPadding(0, ResourceUtils.getDimension(R.dimen.detail_top_bar_height), 0, ResourceUtils.getDimension(R.dimen.detail_bottom_bar_height)))

            blockManager.addBlock(PoiVideoHeaderBlock(string(R.string.content_detail)))

            blockManager.addBlock(PoiVideoLikeBlock(this))
        }

        // Stores `FRAGMENT_PRIMARY` as true before `build`, so the flag is already in
        // `blockManager` when the blocks are built.
        onSetAsPrimaryFragment()
        return blockManager.build(-3)
    }

    override fun onResume() {
        super.onResume()
        poiVideoModel?.onResume()
    }

    override fun onSetAsPrimaryFragment() {
        blockManager.putData("FRAGMENT_PRIMARY", true)
    }

    override fun onUnsetAsPrimaryFragment() {
        blockManager.putData("FRAGMENT_PRIMARY", false)
    }

    override fun onStart() {
        super.onStart()
        onSetAsPrimaryFragment()
        startTime = System.currentTimeMillis()
    }

    override fun onLoaded() {
        coordinatorBlockGroup.apply {
            // scroll the header out of view once the content is loaded
            if (getBoolean("SCROLL_OVER_HEADER")) {
                // Runs the scroll 100 ms later on the coordinator's handler instead of inside this
                // callback.
                handler.postDelayed({
                    scrollHeadToInvisible()
                }, 100)
            }
        }
    }

    /**
     * If `arguments` is null, `videoId` and `paramsMap` keep their current values.
     */
    fun initMocValue() {
        @Suppress("UNCHECKED_CAST")
        arguments?.run {
            videoId = getLong("media_id", 0L)
            paramsMap = getSerializable("PARAMS_MAP") as? HashMap<String, String> ?: hashMapOf()
        }
    }

    override fun onStop() {
        super.onStop()
        onUnsetAsPrimaryFragment()
        // `userId` is null when no `Media` is stored or it has no author, and 0 is then sent. The
        // time is the current time minus `startTime`: starting at 10000 ms and stopping at 25000
        // ms logs 15000.
        blockManager.getData(Media::class.java)?.run { author?.id }.let { userId ->
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "", "cell_detail").putModule("comment").putEnterFrom(paramsMap["enter_from"])
                    .put("time", System.currentTimeMillis() - startTime)
                    .putVideoId(videoId)
                    .putUserId(userId ?: 0L)
                    .submit("comment_duration")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
