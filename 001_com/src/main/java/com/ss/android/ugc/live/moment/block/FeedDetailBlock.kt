/*
 * Shows one community feed item in detail inside a block. onCreateView builds the tracking map and
 * an empty FrameLayout. When a CommunityFeedItem arrives, FeedItemConsumer inflates it into a
 * video (type 4) or picture (type 5) view holder and binds it on the UI thread. Scroll offsets
 * from the coordinator group fire a one-time swipe-up event and switch head and video visibility
 * flags, which are shared through putData. The map must be filled in onCreateView before the item
 * arrives, because both view holders receive it.
 */
package com.ss.android.ugc.live.moment.block

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.OverdrawOptimizer
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.ViewUnitHolder
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.community.widgets.viewholders.CircleFeedBaseViewHolder
import com.ss.android.ugc.live.community.widgets.viewholders.CircleFeedVideoViewHolder
import com.ss.android.ugc.live.community.widgets.viewholders.CirclePicViewHolder
import com.ss.android.ugc.live.moment.listener.FloatWindowEventListener
import com.ss.android.ugc.live.moment.listener.MomentDetailActivity
import com.ss.android.ugc.live.moment.listener.MomentDetailFragment
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

class FeedDetailBlock : InjectableBlock2() {

    @Inject
    lateinit var videoInjector: MembersInjector<CircleFeedVideoViewHolder>

    @Inject
    lateinit var picInjector: MembersInjector<CirclePicViewHolder>
    /**
     * Created in onCreateView; the view inflated for each accepted item is added to it.
     */
    lateinit var parentViewGroup: ViewGroup

    lateinit var feedItem: CommunityFeedItem
    @Inject
    lateinit var videoScrollPlayManager: VideoScrollPlayManager
    /**
     * Set only when FLOAT_WINDOW_EVENT delivers 1 and never reset here; after that the picture
     * holder's head is not shown again.
     */
    var clickCloseEvent = false
    var floatWindowEventListener : FloatWindowEventListener? = null

    /**
     * True until the first positive scroll offset, so the swipe-up event is sent at most once per
     * onViewCreated.
     */
    var scrollMock = true
    override fun onResume() {
        super.onResume()
        // Playback follows the block lifecycle: resumed here, paused in onPause.
        videoScrollPlayManager.resume()
    }

    override fun onPause() {
        super.onPause()
        videoScrollPlayManager.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach comes before unbind, the reverse of the attach-then-bind order in
        // FeedItemConsumer.
        viewholder?.onViewDetachedFromWindow()
        viewholder?.unbind()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        scrollMock = true
        register(getObservable(CommunityFeedItem::class.java).subscribe(FeedItemConsumer()))
        register(
                CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservable(this).subscribe {
                    // Example: offsets 0, 12, 30 send the event only at 12, because scrollMock is
                    // false afterwards.
                    if(it > 0 && scrollMock) {
                        scrollMock = false
                        it?.let {
                            if(feedItem == null)
                                return@let
                            // Sent only when the item has media; circle and author fields are
                            // added only when they are present.
                            feedItem.media?.let { media ->
                                V3Utils.newEvent()
                                        .putItemId(media.id)
                                        .putEnterFrom(map["enter_from"])
                                        .putIfNotNull(media.circle, "circle_id") {circle ->
                                            circle.id
                                        }.putIfNotNull(media.circle, "circle_content") { circle ->
                                            circle.title
                                        }.putIfNotNull(media.author, "user_id") {author ->
                                            author.id
                                        }
                                        .submit("pm_swipe_up_detail")
                            }
                        }
                    }
                }
        )

        register(
                CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservable(this).subscribe {
                    // mediaType is set by FeedItemConsumer and defaults to 5; if no holder exists
                    // yet, the safe cast gives null and nothing happens.
                    when(mediaType) {
                        4 -> {
                            val viewholder = viewholder as?  CircleFeedVideoViewHolder
                            viewholder?.let { viewholder ->
                                if(viewholder.userContainerBottom - it <= 0 && headVisible) {
                                    headVisible = false
                                    putData("VIEWHOLDER_HEAD_VISIBILITY", false)
                                } else if(viewholder.userContainerBottom - it >= 0 && !headVisible) {
                                    headVisible = true
                                    putData("VIEWHOLDER_HEAD_VISIBILITY", true)
                                }

                                // Showing needs a strict > 0, so at an offset equal to
                                // videoContainerBottom the video stays hidden.
                                if(viewholder.videoContainerBottom - it <= 0 && videoVisible) {
                                    videoVisible = false
                                    putData("VIEWHOLDER_VIDEO_VISIBILITY", false)
                                } else if(viewholder.videoContainerBottom - it > 0 && !videoVisible) {
                                    videoVisible = true
                                    putData("VIEWHOLDER_VIDEO_VISIBILITY", true)
                                }
                            }
                        }

                        5 -> {
                            val viewholder = viewholder as? CirclePicViewHolder
                            viewholder?.let { viewholder ->
                                if(viewholder.userContainerBottom - it <= 0 && headVisible) {
                                    headVisible = false
                                    putData("VIEWHOLDER_HEAD_VISIBILITY", false)
                                }else if(viewholder.userContainerBottom - it >= 0 && !headVisible && !clickCloseEvent) {
                                    headVisible = true
                                    putData("VIEWHOLDER_HEAD_VISIBILITY", true)
                                }
                            }
                        }
                    }
                }
        )
        register(getObservableNotNull("FLOAT_WINDOW_EVENT", Int::class.javaObjectType).subscribe(
                {
                    // Every value goes to the listener, which only video items set.
                    if(it == 1)
                        clickCloseEvent = true
                    floatWindowEventListener?.onEvent(it)
                },
                {
                    // errors are ignored
                }
        ))
        register(
                getObservable("CLICK_WINDOW_EVENT").subscribe(
                        {
                            (getFragment() as MomentDetailFragment?)?.coordinatorBlockGroup?.scrollHeadToVisible()
                            putData("SCROLL_LIST_TO_POSITION", 0)
                        },
                        {
                            // errors are ignored
                        }

                )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View? {
        // The fixed keys below overwrite any values passed in; v3_source copies source, or is
        // empty when source is missing.
        map = getData("PARAMS_MAP", HashMap::class.java) as HashMap<String, String>
        map["event_page"] = "cell_detail"
        map["event_module"] = "cell"
        map["label"] = "cell_detail"
        map["v3_source"] = map["source"] ?: ""
        map["v1_source"] = "cell_detail"
        map["circle_feed_scene"] = "circle_detail"
        if(getInt("is_show_circle") == 1)
            map["NOT_FROM_COMMUNITY"] = "NOT_FROM_COMMUNITY"
        // Publishes the finished map so other blocks can use the same tracking parameters.
        putData(TrackingParams(map))
        parentViewGroup = FrameLayout(context)
        parentViewGroup.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A white background is set only when the overdraw setting is on; the window background is
        // removed later in FeedItemConsumer.
        if(QualitySettingKeys.VIEW_OVERDRAW_OPT.value as Boolean) {
            parentViewGroup.setBackgroundColor(Color.WHITE)
        }
        return parentViewGroup
    }
    var viewholder: ViewUnitHolder<CommunityFeedItem>? = null
    lateinit var map: HashMap<String, String>

    /**
     * Receives each CommunityFeedItem from the stream subscribed in onViewCreated and builds the
     * holder for it.
     */
    private inner class FeedItemConsumer : Consumer<CommunityFeedItem> {

        @Throws(Exception::class)
        override fun accept(feedItem: CommunityFeedItem) {
            // Inflated with attachToRoot false; it is added to parentViewGroup by hand below.
            val itemView = MomentInflater.createInflater(context).inflate(R.layout.bpf, parentViewGroup, false)
            this@FeedDetailBlock.feedItem = feedItem
            // Any media type other than 4 or 5 leaves viewholder and mediaType unchanged, but the
            // inflated view is still added.
            when (getInt("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE")) {
                4 -> {
                    viewholder = CircleFeedVideoViewHolder(itemView, videoInjector, map)
                mediaType = 4
                    floatWindowEventListener = (viewholder as CircleFeedVideoViewHolder).getFloatWindowEventListener()
                }
                5 -> {
                    viewholder = CirclePicViewHolder(itemView, picInjector, map)
                mediaType = 5
                }
            }
            itemView?.let {
                parentViewGroup.addView(itemView)
            }
            // Attach, bind with position -1, set the flame panel and resume playback all run
            // together on the UI thread.
            getActivity<MomentDetailActivity>().runOnUiThread {
                viewholder?.onViewAttachedToWindow()
                viewholder?.bind(feedItem, -1)
                if(viewholder is CircleFeedBaseViewHolder) {
                    (viewholder as CircleFeedBaseViewHolder).showFlamePanel(getBoolean("SHOW_FLAME_PANEL"))
                }
                videoScrollPlayManager.resume()
            }
            OverdrawOptimizer.removeWindowBackground(getActivity<MomentDetailActivity>().window)
        }
    }

    // 4: video item, 5: picture item
    var mediaType = 5

    /**
     * These hold the last published states. Because they start true, the first putData happens
     * only when a part scrolls out of view.
     */
    var headVisible = true
    var videoVisible =true

    companion object

}
