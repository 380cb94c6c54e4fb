/*
 * Builds the moment detail screen as a tree of light blocks rather than from a layout resource.
 * onCreateView reads the launch arguments, then fills a GestureBlock root with a comment block, a
 * slide-exit block, and a draggable frame that wraps a CoordinatorBlockGroup (header blocks
 * stacked above a comment list). It also adds header and like/comment blocks and returns the built
 * view. onStart and onStop flip a "FRAGMENT_PRIMARY" value in the root's block data, and onStop
 * reports the time spent since onStart as a "comment_duration" event. onLoaded scrolls the header
 * out of view when the coordinator's "SCROLL_OVER_HEADER" value is set.
 */
package com.ss.android.ugc.live.moment.listener

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.lightblock.group.BlockGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup
import com.ss.android.ugc.core.lightblock.GestureBlock
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.string
import com.ss.android.ugc.live.ad.detail.ui.landing.block.DraggableFrameBlock
import com.ss.android.ugc.live.community.viewmodel.CommunityVideoModel
import com.ss.android.ugc.live.detail.comment.CommentListBlock
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.moment.block.CircleInfoBlock
import com.ss.android.ugc.live.moment.block.CommentTitleBlock
import com.ss.android.ugc.live.moment.block.CommunityLikeCommentBlock
import com.ss.android.ugc.live.moment.block.FeedDetailBlock
import com.ss.android.ugc.live.moment.block.FloatWindowBlock
import com.ss.android.ugc.live.moment.block.LoadedCallback
import com.ss.android.ugc.live.moment.block.MomentCommentBlock
import com.ss.android.ugc.live.moment.block.MomentFromBlock
import com.ss.android.ugc.live.moment.block.MomentHeaderBlock
import com.ss.android.ugc.live.moment.block.MomentLayoutBlock
import com.ss.android.ugc.live.moment.block.MomentSlideExitBlock

class MomentDetailFragment : InjectableFragment(),
    SingleFragmentActivity.SupportAsyncInflate, PrimaryFragmentListener, LoadedCallback {
    /**
     * Root block manager, created on first use through getBlockManager3; every top-level block is
     * added to it, and its build call produces the fragment's view.
     */
    private val blockManagerLazy = lazy {
        GestureBlock(this)
    }
    /**
     * Set by the host through setAsyncLayoutInflater, or created in onCreateView when that did not
     * happen; its single-thread executor becomes the root's scheduler.
     */
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater
    /**
     * Logging values from the "PARAMS_MAP" argument; they feed both the comment recorder and the
     * duration event in onStop.
     */
    private var paramsMap: HashMap<String, String> = hashMapOf()
    private val coordinatorLazy = lazy {
        CoordinatorBlockGroup()
    }
    /**
     * One lazily created instance holds the header group and the comment list, and is itself
     * placed inside the draggable frame.
     */
    val coordinatorBlockGroup: CoordinatorBlockGroup
        get() = coordinatorLazy.value
    /**
     * Used as the top padding of both the header group and the draggable frame, and as the base of
     * the stick distance.
     */
    private val headerPadding = ResourceUtils.getDimension(R.dimen.bmb)
    override fun getLayoutId() = 0
    override fun needAsyncInflate(): Boolean = false

    override fun onResume() {
        super.onResume()
        // The model is only obtained in onCreateView while an activity is attached, so this call
        // is skipped when it is still null.
        communityVideoModel?.onResume()
    }

    private fun getBlockManager3() = blockManagerLazy.value

    private var communityVideoModel: CommunityVideoModel? = null

    override fun onSetAsPrimaryFragment() {
        // Publishes the primary state into the root's block data, where blocks added to it can
        // read the "FRAGMENT_PRIMARY" key.
        getBlockManager3().putData("FRAGMENT_PRIMARY", true)
    }

    private var startTimeMillis: Long = 0

    override fun onStart() {
        super.onStart()
        // Marks the fragment primary and starts the clock that onStop uses for the logged "time".
        onSetAsPrimaryFragment()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onUnsetAsPrimaryFragment() {
        getBlockManager3().putData("FRAGMENT_PRIMARY", false)
    }

    /**
     * Example: when "is_show_circle" is 1, the result is headerPadding plus the R.dimen.bii
     * dimension; any other value gives headerPadding alone.
     */
    private fun computeStickDistance(): Int{
        return if(getBlockManager3().getInt("is_show_circle") == 1){
            headerPadding + ResourceUtils.getDimension(R.dimen.bii)
        } else {
            headerPadding
        }
    }

    private var mediaId = 0L
    /**
     * Called through LoadedCallback; the header scroll is posted on the group's handler with a 100
     * ms delay instead of running at once.
     */
    override fun onLoaded() {
        coordinatorBlockGroup.run {
            if (getBoolean("SCROLL_OVER_HEADER")) {
                handler.postDelayed({
                    scrollHeadToInvisible()
                }, 100)
            }
        }
    }

    private var feedDataKey: FeedDataKey? = null
    /**
     * Reads the launch arguments into fields; when there are no arguments, every field keeps its
     * current value (media id 0, empty map, null key).
     */
    fun initMocValue() {

        arguments?.let {
            mediaId = it.getLong("media_id", 0L)
            // The safe cast turns an absent argument, or one of another type, into an empty map
            // instead of throwing.
            paramsMap = it.getSerializable("PARAMS_MAP") as? HashMap<String, String> ?: hashMapOf()
            feedDataKey = it.getParcelable<Parcelable>("extra_key_detail_type") as? FeedDataKey
        }
    }

    override fun onStop() {
        super.onStop()
        onUnsetAsPrimaryFragment()
        // Duration is the current time minus startTimeMillis from onStart; a missing "user_id" is
        // logged as 0.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.HASHTAG, "cell_detail")
                .putModule("comment")
                .putSource(paramsMap["source"])
                .putEnterFrom(paramsMap["enter_from"])
                .put("time",System.currentTimeMillis() - startTimeMillis)
                .put("item_id",mediaId)
                .putUserId(paramsMap["user_id"]?.toLong() ?: 0)
                .putRequestId(paramsMap["request_id"])
                .putLogPB(paramsMap["log_pb"])
                .put("tab", paramsMap["circle_aggregation_tab"])
                .submit("comment_duration")
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ViewModelProviders.of(activity) scopes the model to the activity, so it is shared with
        // anything else in that activity that asks for CommunityVideoModel.
        activity?.let { communityVideoModel = ViewModelProviders.of(it).get(CommunityVideoModel::class.java) }
        // Only builds a fallback inflater when setAsyncLayoutInflater was not called before view
        // creation.
        if (!::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater = LifecycleAsyncInflater.of(context, this)
        }
        getBlockManager3().setSingleThreadScheduler(lifecycleAsyncInflater.singleThreadExecutor)
        val commentHeaderBlock = MomentCommentBlock(this)
        // Must run before the comment block and CommentMocRecorder are configured; otherwise they
        // would get an empty params map and a null key.
        initMocValue()
        commentHeaderBlock.run {
            setParamsMap(paramsMap)
            setFeedDataKey(feedDataKey)
        }
        // Exposes the comment block's back-press interceptor to the host through the read-only
        // property.
        onInterruptBackPress = commentHeaderBlock.onInterruptBackPress
        getBlockManager3().addBlock(commentHeaderBlock)
        getBlockManager3().supportGesture(true)
        getBlockManager3().addBlock(MomentSlideExitBlock())
        // The header group gets top padding of headerPadding and holds the feed detail, circle
        // info, layout and comment title blocks in that order.
        coordinatorBlockGroup.headBlockGroup.setPadding(0, headerPadding, 0, 0).addBlock(BlockGroup()
            .addBlock(FeedDetailBlock())
            .addBlock(CircleInfoBlock())
            .addBlock(MomentLayoutBlock())
            .addBlock(CommentTitleBlock()))
        // Each params-map value defaults to an empty string when missing; the same recorder
        // instance is shared by the comment list and the like/comment block.
        val commentMocRecorder =CommentMocRecorder(V3Utils.BELONG.HASHTAG, "cell_detail", paramsMap["enter_from"]
                ?: "", paramsMap["source"]
                ?: "",
            paramsMap["v1_source"] ?: "", paramsMap["request_id"] ?: "", paramsMap["log_pb"] ?: "","quanzi",  paramsMap["circle_aggregation_tab"]
            ?: ""
    )
        coordinatorBlockGroup.scrollBlockGroup.addBlock(CommentListBlock(commentMocRecorder, null))
        coordinatorBlockGroup.setStickDistance(computeStickDistance())
        // The draggable frame holds the coordinator and the float window, padded by headerPadding
        // at the top and R.dimen.bbl at the bottom.
        getBlockManager3().addBlock(DraggableFrameBlock().addBlock(coordinatorBlockGroup).addBlock(
            FloatWindowBlock()).setPadding(0, headerPadding, 0, ResourceUtils.getDimension(R.dimen.bbl)))
        getBlockManager3().addBlock(BlockGroup().addBlock(MomentHeaderBlock(string(R.string.j3m))).addBlock(MomentFromBlock()))
        getBlockManager3().addBlock(CommunityLikeCommentBlock(commentMocRecorder))
        // Sets the primary flag before build, so blocks see it even before onStart runs.
        onSetAsPrimaryFragment()
        return getBlockManager3().build(-3)
    }

    companion object {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only onCreateView assigns it, copying the comment block's interceptor.
     */
    var onInterruptBackPress: BackPressInterceptor? = null
        private set
}
