/*
 * Binds one feed card for a followed or recommended user: the avatar, nickname, fan count and tip
 * text, plus a nested horizontal RecyclerView of that user's videos. bind builds a fresh
 * NewFollowAdapter, NewFollowItemDecoration and ItemLeftCalculator for each item, and the snapping
 * fling logic reads all three later. While the holder is attached, a FeedDataManager remove
 * listener prunes deleted videos from the nested list and reports when none are left. A "more"
 * button opens a share dialog with dislike or unfollow actions and a report action, and
 * playItemObserver scrolls the list to the video that is currently playing.
 */
package com.ss.android.ugc.live.follow.recommend.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.ShareAction
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.share.ShareDialogBuilder
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FeedItemConsumer
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.SuffixKeyUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ValueGetter
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.follow.model.FollowUserVideoItemStyle
import com.ss.android.ugc.live.follow.recommend.adapter.new_follow.ItemLeftCalculator
import com.ss.android.ugc.live.follow.recommend.adapter.new_follow.NewFollowAdapter
import com.ss.android.ugc.live.follow.recommend.adapter.new_follow.NewFollowItemDecoration
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.report.ReportActivity
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.widget.NewFollowRecyclerView
import com.ss.android.ugc.live.ac.utils.string
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.ac.utils.view.dip
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject
import kotlin.math.abs

/**
 * The constructor holds the injected services; the nullable var fields are filled by the owner of
 * the holder or by bind before they are used.
 */
open class FollowUserViewHolder(
    view: View?,
    val detailActivityJumper: DetailIntentFactory,
    val feedDataManager: FeedDataManager,
    val preloadService: IPreloadService,
    val userCenter: IUserCenter,
    val shareDialogHelper: ShareDialogBuilder,
    val extraCache: ExtraCache<FeedDataKey, Extra>,
    val payloads: Array<Any>
) :
    BaseViewHolder2<FeedItem>(view) {


    var enterEvent: PublishSubject<FeedItem>? = null
    var adapter: NewFollowAdapter? = null
    var feedDataKey: FeedDataKey? = null
    var playItem: LiveData<IPlayable>? = null
    var dislikeItem: FeedItemConsumer<FeedItem>? = null
    var activityGetter: ValueGetter<Activity>? = null
    /**
     * Created lazily on the first attach and reused afterwards, so the same instance can be
     * registered on attach and unregistered on detach.
     */
    private var itemRemoveListener: FeedDataManager.ItemRemoveListener? = null

    var feedItem: FeedItem? = null
    var followService: IFollowService? = null
    var followUserItem: FollowUserItem? = null
    var itemDecoration: NewFollowItemDecoration? = null
    var itemLayoutPosition: ItemLeftCalculator? = null

    /**
     * Copied from the bound FeedItem in bind and sent with the profile navigation and its
     * analytics event.
     */
    private var logPb: String = ""
    private var requestId: String = ""

    private var onAllMediaDeletedListener: OnAllMediaDeletedListener? = null
    /**
     * Reacts only when the playing item is a Media by the same author as this card, then scrolls
     * the nested list so that video sits flush against the right edge.
     */
    var playItemObserver = Observer<IPlayable> { item ->
        if (adapter == null || item !is Media || item.author()?.id != followUserItem?.author?.id) {
            return@Observer
        }
        val items = followUserItem?.items ?: return@Observer
        // A media that is not in the list falls back to the last index, so the list scrolls to its
        // end.
        val targetPosition = items.indexOf(item).let { if (it == -1) items.size - 1 else it }
        val rvView = view?.findViewById<NewFollowRecyclerView>(R.id.g6v) ?: return@Observer
        val itemWidth = ResourceUtils.dp2Px(followUserVideoItemStyle.width.toFloat())
        // For example, a 1080px-wide list with 300px items gives an offset of 780, which puts the
        // item's left edge at 780 and its right edge at the list's right edge.
        val jumpOffset = rvView.width - itemWidth
        (rvView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            targetPosition,
            jumpOffset
        )
    }

    private val createTime = System.currentTimeMillis()

    /**
     * The configured item width, read once per holder, and used here to turn dp into pixels.
     */
    private val followUserVideoItemStyle: FollowUserVideoItemStyle =
        SettingKeys2.USER_FOLLOW_ITEM_SIZE.value

    /**
     * Dropping the all-deleted callback here means the owner has to call
     * registerAllMediaDeletedListener again after each re-attach to be notified.
     */
    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        feedDataManager.unregisterItemRemoveListener(itemRemoveListener)
        onAllMediaDeletedListener = null
    }


    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // Registration happens on every attach, but the listener object itself is built only once.
        if (itemRemoveListener == null) {
            itemRemoveListener = object : FeedDataManager.ItemRemoveListener {
                override fun onItemRemove(mixId: String) {
                    followUserItem?.run {
                        val items = items
                        if (items != null) {
                            // Only the first entry whose mixId matches through SuffixKeyUtils is
                            // removed; when nothing matches, the list is left as it was.
                            val target = followUserItem?.items?.firstOrNull { SuffixKeyUtils.equal(it.mixId, mixId) }
                            items.remove(target)
                        }
                    }
                    // The adapter is refreshed even when nothing was removed, and the callback
                    // fires only when the list is null or empty after removal.
                    adapter?.notifyDataSetChanged()
                    onAllMediaDeletedListener?.takeIf {
                        followUserItem?.items.isNullOrEmpty()
                    }?.onAllDeleted(feedItem)
                }
            }
        }
        feedDataManager.registerItemRemoveListener(itemRemoveListener)
    }

    // Snaps the horizontal list item by item after a fling or when the touch ends
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpSlideFling() {

        // This threshold splits fling speeds into a one-step or two-step advance in
        // SlideFlingListener.
        val velocity = SettingKeys2.NEW_FOLLOW_SLIDE_VELOCITY.getValue()
        val recyclerView = itemView.findViewById<NewFollowRecyclerView>(R.id.g6v)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val flingListener = SlideFlingListener(
            layoutManager, recyclerView, velocity
        )
        // direction is the signed horizontal drag reported by the list, and the ratio compares it
        // to the first visible view's width. With a velocity threshold of at least 1, onFling(1,
        // 0) maps to step 1 (move on to the next item) and onFling(-1, 0) maps to step 0 (align on
        // the current first visible item).
        val checkAndFling = { direction : Int, tempFirstView: View ->
            val leftRadio = SettingKeys2.NEW_FOLLOW_SLIDE_LEFT_RADIO.value
            val rightRadio = SettingKeys2.NEW_FOLLOW_SLIDE_RIGHT_RADIO.value
            if(direction < 0) {
                // For a negative drag of 150px on a 300px view, the ratio is 0.5; if that is above
                // the left ratio the list advances, and otherwise it snaps back.
                val radio = abs(direction / tempFirstView.width.toFloat())
                if (radio > leftRadio) {
                    flingListener.onFling(1, 0)
                } else {
                    flingListener.onFling(-1, 0)
                }
            } else {
                // For a non-negative drag, passing the right ratio keeps step 0, which aligns on
                // the item revealed on the left. Falling short returns to the following item.
                val radio = abs(direction / tempFirstView.width.toFloat())
                if (radio > rightRadio) {
                    flingListener.onFling(-1, 0)
                } else {
                    flingListener.onFling(1, 0)
                }
            }
        }
        // Vertical gestures are ignored, so only horizontal releases trigger a snap.
        recyclerView.setOnTouchUpListener { direction, isHorizontal ->
            if (!isHorizontal) return@setOnTouchUpListener
            val tempFirstView = findFirstVisibleView(layoutManager) ?: return@setOnTouchUpListener
            checkAndFling(direction, tempFirstView)
        }
        recyclerView.setOnTouchCancelListener { direction, isHorizontal ->
            if (!isHorizontal) return@setOnTouchCancelListener
            // A cancelled gesture skips the ratio test: a positive drag aligns on the first
            // visible item, and any other drag advances by one.
            flingListener.onFling(if(direction > 0 ) -1 else 1, 0)
        }
        // Replacing the fling handler means every fling goes through the snapping logic, because
        // onFling always returns true.
        recyclerView.onFlingListener = flingListener
    }

    private fun addScrollTracking(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires each time the user starts dragging the nested list, whichever way the drag
                // goes.
                val isLeftScroll = newState == RecyclerView.SCROLL_STATE_DRAGGING
                if (isLeftScroll) {
                    V3Utils.newEvent(
                        V3Utils.TYPE.CLICK,
                        V3Utils.BELONG.VIDEO_INTERACT,
                        "moment"
                    ).putModule("video").putUserId(followUserItem?.author?.id ?: 0).submit("slide_video_cover")
                }
            }
        })
    }

    /**
     * Turns a horizontal velocity into a step count, finds that item's target left edge, clamps it
     * so the list cannot scroll past its end, and smooth-scrolls by the difference from the
     * current position.
     */
    inner class SlideFlingListener(
        private val manager: LinearLayoutManager,
        private val recyclerView: NewFollowRecyclerView,
        private val velocity: Int
    ) : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            val tempFirstView = findFirstVisibleView(manager)?:return true
            // This is the first visible view's left edge relative to the list, and it is negative
            // when the view is partly scrolled off.
            var firstVisibleLeftX = locationOnScreen(tempFirstView)[0] - locationOnScreen(recyclerView)[0]
            // Above the threshold the list moves two items, from 1 up to the threshold it moves
            // one, from minus the threshold up to 0 it moves none, and a faster leftward fling
            // goes back one.
            val dir = when {
                velocityX > velocity -> 2
                velocityX in 1..velocity -> 1
                -velocity <= velocityX && velocityX <= 0 -> 0
                else -> -1
            }
            val count = adapter!!.itemCount
            val lastIndex = count - 1
            val decorationRight = itemDecoration!!.offset
            var firstVisiblePos = manager.findFirstVisibleItemPosition()

            // If the next view already starts inside the decoration offset, the first view is
            // nearly gone, so the next view is treated as the first.
            if (firstVisiblePos < lastIndex) {
                val secondFirstView = manager.findViewByPosition(firstVisiblePos + 1)
                val secondFirstViewX = locationOnScreen(secondFirstView)[0] - locationOnScreen(recyclerView)[0]
                if (secondFirstViewX < decorationRight) {
                    firstVisiblePos++
                    firstVisibleLeftX = secondFirstViewX
                }

            }

            val targetPos = firstVisiblePos + dir

            // This is the largest content offset, where the list's right edge meets the last
            // item's left edge. Without a load-more item, the last item's width and right
            // decoration are added so that its right edge can be reached.
            var maxVal = itemLayoutPosition!!.getItemLeft(lastIndex) - recyclerView.width
            if (!adapter!!.isShowLoadMoreItem) {
                val lastWidth = adapter!!.getItemWidth(lastIndex)
                val lastRight = itemDecoration!!.getItemDecorationRect(lastIndex).right
                maxVal += lastWidth + lastRight
            }

            val loadMoreLeft = maxVal
            val videoLeft = itemLayoutPosition!!.getItemLeft(targetPos) - decorationRight
            // The target position's left edge, minus the decoration gap, is clamped to the maximum
            // offset.
            val useVal = Math.min(loadMoreLeft, videoLeft)
            val firstVisibleLeft = itemLayoutPosition!!.getItemLeft(firstVisiblePos)
            val offsetX = useVal - firstVisibleLeft
            // The current offset equals the first item's content left minus firstVisibleLeftX. For
            // example, with a content left of 600, firstVisibleLeftX of -100 and a target of 880,
            // the list scrolls 280 - 100 = 180, moving from 700 to 880.
            val scrollByX = offsetX + firstVisibleLeftX
            recyclerView.smoothScrollBy(scrollByX, 0)
            return true
        }
    }

    /**
     * Returns null when the layout manager has no view for that position.
     */
    fun findFirstVisibleView(layoutManager: LinearLayoutManager): View? {
        return layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
    }

    /**
     * Leaves [0, 0] when the view is null, so callers get a zero position instead of a crash.
     */
    fun locationOnScreen(view: View?): IntArray {
        val local = IntArray(2)
        view?.getLocationOnScreen(local)
        return local
    }

    /**
     * The button appears only when a dislike consumer is set and the card's author is unknown or
     * is not the signed-in user; in every other case it is hidden.
     */
    private fun bindDislikeButton(item: FeedItem, user: IUser?) {
        if (dislikeItem != null) {
            val userId = item.item()?.author()?.id
            val currentUserId = userCenter.currentUserId()
            if (userId == null || userId != currentUserId) {
                itemView.findViewById<ImageView>(R.id.ey1)?.visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ey1).setImageResource(
                    if (SettingKeys2.UNFOLLOW_USE_DISLIKE.value) R.drawable.cf3
                    else R.drawable.cf4
                )
                itemView.findViewById<ImageView>(R.id.ey1)?.setOnClickListener(ViewClickListener { _ ->
                    val activity = activityGetter?.get() ?: return@ViewClickListener
                    val shareDialog = shareDialogHelper.build(activity, null)
                    // Users who are not followed get a dislike action, and followed users get an
                    // unfollow action instead.
                    if (user?.notFollowed().isTrue) {
                        shareDialog.addAction(ShareAction.DISLIKE, Action {
                            dislikeItem?.accept(feedItem)
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, "moment")
                                .putModule("more")
                                .putUserId(user?.id ?: 0)
                                .putRequestId(item.requestId())
                                .putLogPB(item.logPb())
                                .submit("author_dislike")
                        })
                    } else {
                        shareDialog.addAction(ShareAction.UNFOLLOW, Action {
                            if (user != null) {
                                // The follow service is created once and reused on later clicks
                                if (followService == null) {
                                    followService = GraphProvider.combinationGraph()
                                        .provideIFollowServiceCreateFactory()
                                        .createService(itemView.context as FragmentActivity, user)
                                    // Follow-state events are filtered by this holder's hashCode,
                                    // which is also the tag passed to act below, so only this
                                    // holder's own requests are handled. A successful unfollow
                                    // removes the card through the dislike consumer.
                                    register(followService?.observeFollowState()
                                        ?.filter { it.equalsFrom(this@FollowUserViewHolder.hashCode().toString()) }
                                        ?.subscribe {
                                            if (it.isStart) {
                                                V3Utils.newEvent(
                                                    V3Utils.TYPE.CLICK,
                                                    V3Utils.BELONG.RELATION,
                                                    "moment"
                                                )
                                                    .putUserId(user?.id)
                                                    .putModule("more")
                                                    .compatibleWithV1()
                                                    .submit("unfollow")
                                            } else if (it.isSuccess) {
                                                dislikeItem?.accept(feedItem)
                                            } else if (it.isFail) {
                                                IESUIUtils.displayToast(activity, activity.getString(R.string.lsb))
                                            }
                                        })
                                }
                                // The unfollow request runs on every click, even when the service
                                // already existed.
                                followService?.act(
                                    null,
                                    PageParams.Builder().queryLabel("follow_unfollow").build(),
                                    this@FollowUserViewHolder.hashCode().toString()
                                )
                            }
                        })
                    }
                    // The report action is added in both branches and carries the card's log_pb
                    // and resId as the request id.
                    shareDialog
                        .addAction(ShareAction.REPORT, Action {
                            val bundle = Bundle()
                            bundle.putString("enter_from", "moment")
                            bundle.putString("superior_page_from", "moment")
                            bundle.putString("source", "more")
                            bundle.putString("log_pb", feedItem?.logPb)
                            bundle.putString("request_id", feedItem?.resId)
                            ReportActivity.reportUser(activity, user?.id ?: 0, bundle)
                        })
                        .showOnlyAction()
                })
                return
            }
        }
        // Reached when there is no dislike consumer or the card belongs to the current user.
        itemView.findViewById<ImageView>(R.id.ey1)?.visibility = View.GONE
    }

    fun goToProfile(item: FeedItem?, actionType: String?) {
        // The cast throws if the item is null or is not a FollowUserItem. Author id and encrypted
        // id fall back to 0 and an empty string.
        val followUserItem = item?.item() as FollowUserItem
        val bundle = Bundle()
        bundle.putString("v3_source", "video")
        UserProfileActivity.startActivity(
            itemView.context,
            followUserItem.author?.id ?: 0,
            followUserItem.author?.encryptedId ?: "",
            -1,
            followUserItem.id,
            feedDataKey?.label,
            feedDataKey?.label,
            requestId,
            logPb,
            bundle
        )

        // The event takes the user id from the field set in bind, not from the item passed in.
        V3Utils.newEvent(
            V3Utils.TYPE.CLICK,
            V3Utils.BELONG.RELATION,
            "moment"
        )
            .putModule("video")
            .putUserId(this.followUserItem?.author?.id ?: 0)
            .putActionType(actionType ?: "")
            .putLogPB(logPb)
            .putRequestId(requestId)
            .submit("enter_profile")

    }

    /**
     * Any earlier decoration is removed and a new adapter, decoration and position calculator are
     * created before the fling setup, which dereferences all three with !!.
     */
    override fun bind(item: FeedItem, position: Int) {
        val followUserItem = item.item() as FollowUserItem
        this.feedItem = item
        this.followUserItem = followUserItem
        logPb = item.logPb()
        requestId = item.requestId()

        val ivAvatar = itemView.findViewById<LiveHeadView>(R.id.aby).headView as HSImageView
        FrescoImages.bindAvatar(
            ivAvatar,
            followUserItem.author?.avatarThumb,
            itemView.context.dip(32),
            itemView.context.dip(32)
        )

        itemView.findViewById<TextView>(R.id.h34).text = followUserItem.author?.nickName
        itemView.findViewById<TextView>(R.id.en9).text = string(R.string.j_p).format(
            DisplayCountUtils.getDisplayCount(followUserItem.author?.totalFansCount ?: 0L)
        )

        // A type 10001 card with no tip shows a text built from the video count, and any other
        // card shows its tip text.
        if (followUserItem.tips.isNullOrEmpty() && item.type == 10001) {
            itemView.findViewById<TextView>(R.id.h1o).text =
                ResourceUtils.getString(R.string.lsl, followUserItem.items.size)
        } else {
            itemView.findViewById<TextView>(R.id.h1o).text = followUserItem.tips
        }

        // Whichever text was chosen, the tip view is hidden when that text is empty.
        itemView.findViewById<TextView>(R.id.h1o).visibleOrGone {
            !itemView.findViewById<TextView>(R.id.h1o).text.isNullOrEmpty()
        }

        // This icon is shown only for item types 5 and 10001.
        itemView.findViewById<ImageView>(R.id.g64).visibleOrGone {
            item.type == 5 || item.type == 10001
        }

        itemView.findViewById<RelativeLayout>(R.id.f55)?.setOnClickListener(ViewClickListener {
            goToProfile(item, null)
        })

        // A new horizontal layout manager is set on every bind, replacing any earlier one.
        itemView.findViewById<NewFollowRecyclerView>(R.id.g6v).layoutManager =
            SSLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

        // The old decoration is removed first so that repeated binds do not stack offsets.
        if (this.itemDecoration != null) {
            itemView.findViewById<NewFollowRecyclerView>(R.id.g6v)
                .removeItemDecoration(itemDecoration!!)
        }
        adapter = NewFollowAdapter(
            followUserItem,
            item,
            userCenter,
            itemView.findViewById(R.id.g6v),
            feedDataKey,
            feedDataManager,
            preloadService,
            extraCache
        )
        itemDecoration = NewFollowItemDecoration(adapter!!)
        // The calculator derives each item's left edge from the adapter's widths and the
        // decoration's offsets, so it has to be built after both.
        itemLayoutPosition = ItemLeftCalculator(adapter!!, itemDecoration!!)
        itemView.findViewById<NewFollowRecyclerView>(R.id.g6v).addItemDecoration(itemDecoration!!)
        itemView.findViewById<NewFollowRecyclerView>(R.id.g6v).adapter = adapter
        addScrollTracking(itemView.findViewById(R.id.g6v))

        // The snapping touch and fling handlers are installed only when this setting is on;
        // otherwise the list scrolls freely.
        if (SettingKeys2.NEW_FOLLOW_SLIDE_BY_ITEM.value) {
            setUpSlideFling()
        }
        bindDislikeButton(item, followUserItem.author)
    }

    /**
     * Has to be called again after each re-attach, because onViewDetachedFromWindow clears the
     * listener.
     */
    fun registerAllMediaDeletedListener(listener: OnAllMediaDeletedListener) {
        this.onAllMediaDeletedListener = listener
    }

    /**
     * Called with the bound FeedItem once the remove listener finds the card's video list empty.
     */
    interface OnAllMediaDeletedListener {
        fun onAllDeleted(feedItem: FeedItem?)
    }

    companion object
}
