/*
 * Binds one feed entry whose item is a Media into a card half the screen wide, showing the cover,
 * avatar, nickname, title, comment count, location and recommendation reason. It also wires clicks
 * on the cover and the avatar. bind must run before any click or dislike callback fires, because
 * they all read the lateinit feedItem that bind sets. Cover loading reports back through an
 * ImageLoadMonitor callback, which may start a preload and record load timing. Location visibility
 * depends on the current city code, which bind reads once directly and then follows through a
 * subscription it registers.
 */
package com.ss.android.ugc.live.feed.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.EventNameFormatter
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.VHeadView
import com.ss.android.ugc.live.common.utils.view.dimen
import com.ss.android.ugc.live.app.e.ImageLoadMonitor
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.detail.stat.CoverLoadMonitor
import com.ss.android.ugc.live.dislike.b.DislikeRepository
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.feed.city.data.CityService
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.feed.util.FeedCoverHeightUtils
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.setting.PlaybackSettingKeys
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

class VideoFeedViewHolder(
    itemView: View,
    key: FeedDataKey?,
    private val enterFrom: String?,
    private val feedItemClickSubject: PublishSubject<FeedItem>?,
    feedDataManager: FeedDataManager,
    repository: DislikeRepository,
    feedTabRepository: TabRepository,
    private val feedVVMonitor: FeedVideoMonitor,
    private val detailActivityJumper: DetailIntentFactory,
    val preloadService: IPreloadService,
    private val cityInfoRepository: CityService
) : BaseFeedViewHolder(
    itemView,
    repository,
    feedDataManager,
    key,
    feedTabRepository
) {
    /**
     * Public cover view; videoCoverView and getCoverView return this same instance.
     */
    val mVideoCoverView: HSImageView = itemView.findViewById(R.id.h4t)
    private val avatarView: VHeadView = itemView.findViewById(R.id.h29)
    private val videoTitle: TextView = itemView.findViewById(R.id.h5v)
    val mVideoLocation: TextView = itemView.findViewById(R.id.fns)
    private val videoLocationIcon: ImageView = itemView.findViewById(R.id.atd)
    private val commentsIcon: ImageView = itemView.findViewById(R.id.at4)
    private val commentsCount: TextView = itemView.findViewById(R.id.ags)
    private val authorNickName: TextView = itemView.findViewById(R.id.fvc)
    private val badgeIcon: ImageView = itemView.findViewById(R.id.eot)
    private val recommendLayout: LinearLayout = itemView.findViewById(R.id.g5s)
    private val recommendView: TextView = itemView.findViewById(R.id.g63)
    private val recommendIcon: ImageView = itemView.findViewById(R.id.g5r)
    // Null when the item view has no context
    private val avatarSize: Int? = itemView.context?.let { dimen(it, R.dimen.bgd) }
    /**
     * Set only by bind; reading it before the first successful bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedItem: FeedItem
        protected set

    init {
        initListeners()
    }

    override fun getCoverView(): View {
        return videoCoverView
    }

    protected val videoCoverView: HSImageView
        protected get() = mVideoCoverView

    /**
     * Runs once from init. The listeners read feedItem when a click happens, so after the holder
     * is recycled they act on whichever item was bound last.
     */
    private fun initListeners() {
        mVideoCoverView.onClick { goDetail() }
        avatarView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the profile only when the item and its author exist, passing the fixed
                // values -1L and "city" along with the item id, label, request id and log_pb. It
                // then logs the enter-profile events.
                val feedItem = this@VideoFeedViewHolder.feedItem
                if (feedItem.item != null) {
                    val media = feedItem.item as Media
                    val author = media.getAuthor()
                    if (author != null) {
                        val bundle = Bundle()
                        bundle.putString("v3_source", "video")
                        UserProfileActivity.startActivity(
                            itemView.getContext(),
                            author.id,
                            author.encryptedId,
                            -1L,
                            feedItem.item.getId(),
                            feedDataKey.label,
                            "city",
                            feedItem.resId,
                            feedItem.logPb,
                            bundle
                        )
                        mocEnterProfile()
                    }
                }
            }
        })
    }

    /**
     * Returns null for non-Media items instead of throwing on the cast; goDetail relies on this.
     */
    private val media: Media?
        get() = if (feedItem.item is Media) feedItem.item as Media else null

    /**
     * Joins the title, or a fallback string when the title is empty, directly with the location
     * text. It reads the views' current text, so it must run after bind has filled them.
     */
    private fun updateContentDescription() {
        val title = videoTitle.getText()
        val location = mVideoLocation.getText()
        itemView.setContentDescription(
            ((if (!TextUtils.isEmpty(title)) title.toString() else ResourceUtils.getString(R.string.jn4)) +
                if (!TextUtils.isEmpty(location)) location.toString() else "")
        )
    }

    /**
     * The network check runs first: when offline it shows a toast and returns without emitting.
     * Only a Media with an author goes on, and the click is published to feedItemClickSubject
     * before the detail screen opens with the cover as the zoom view.
     */
    fun goDetail() {
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            IESUIUtils.displayToast(itemView.getContext(), R.string.k1v)
            return
        }
        val media = media
        if (media == null || media.getAuthor() == null) return
        feedItemClickSubject?.onNext(feedItem)
        detailActivityJumper.with(itemView.getContext(), feedDataKey, feedItem, "video")
            .v1Source(feedDataKey.label).zoomView(mVideoCoverView).jump()
    }

    /**
     * Hides the whole row when there is no reason or its text is empty. Types 1, 2 and 4 pick an
     * icon; any other type, for example 3, sets the text and then hides the row anyway.
     */
    private fun updateRecommendReason() {
        val media = feedItem.item as Media
        val mediaRecommendReason = media.getMediaRecommendReason()
        if (mediaRecommendReason == null || TextUtils.isEmpty(mediaRecommendReason.reason)) {
            recommendLayout.gone()
            return
        }
        // Read again from the media; it is non-null here because the check above returned
        // otherwise.
        val reason = media.getMediaRecommendReason()
        recommendLayout.visible()
        recommendView.setText(reason.reason)
        when (reason.type) {
            1 -> recommendIcon.setImageResource(R.drawable.cl4)
            2 -> recommendIcon.setImageResource(R.drawable.cl7)
            4 -> recommendIcon.setImageResource(R.drawable.tt)
            else -> recommendLayout.gone()
        }
    }

    /**
     * The title's bottom margin is 40dp when the comment icon or the location icon is VISIBLE,
     * otherwise 14dp. The avatar's margin is 0dp for an empty title, otherwise 8dp. INVISIBLE
     * counts as hidden. This must run after bind has set those visibilities and the title text.
     */
    private fun updateLayoutMargins() {
        val commentIconVisibility = commentsIcon.getVisibility()
        val locationVisibility = videoLocationIcon.getVisibility()
        val titleLayoutMargins =
            videoTitle.getLayoutParams() as ViewGroup.MarginLayoutParams
        if (commentIconVisibility == View.VISIBLE || locationVisibility == View.VISIBLE) {
            titleLayoutMargins.bottomMargin = UIUtils.dip2Px(itemView.getContext(), 40f).toInt()
        } else {
            titleLayoutMargins.bottomMargin = UIUtils.dip2Px(itemView.getContext(), 14f).toInt()
        }
        videoTitle.setLayoutParams(titleLayoutMargins)
        val avatarLayoutMargins =
            avatarView.getLayoutParams() as ViewGroup.MarginLayoutParams
        if (TextUtils.isEmpty(videoTitle.getText())) {
            avatarLayoutMargins.bottomMargin = UIUtils.dip2Px(itemView.getContext(), 0f).toInt()
        } else {
            avatarLayoutMargins.bottomMargin = UIUtils.dip2Px(itemView.getContext(), 8f).toInt()
        }
        avatarView.setLayoutParams(avatarLayoutMargins)
    }

    /**
     * Sends two events for a profile visit: a v1 one through EventFactory and a v3 one through
     * V3Utils. Both event names are passed through EventNameFormatter with the ad flag, so ad
     * items can log under different names. It returns without logging when the item, its author or
     * the key is missing.
     */
    fun mocEnterProfile() {
        if (feedItem.item == null || feedItem.item.author() == null || feedDataKey == null) {
            return
        }
        val userTo = feedItem.item.author()
        val isAd = AdHelper.isAd(feedItem.item)
        val source = EventNameFormatter.formatEvent(isAd, "other_profile")
        val enterTo = EventNameFormatter.formatEvent(isAd, "enter_profile")
        EventFactory
            .newEvent(source, feedDataKey.label, userTo.id)
            .put("log_pb", feedItem.logPb)
            .put("request_id", feedItem.resId)
            .put("vid", feedItem.item.id)
            .submit()
        V3Utils
            .newEvent(V3Utils.TYPE.CLICK, "relation", feedDataKey.label)
            .putModule("video")
            .put("user_id", userTo.id)
            .put("log_pb", feedItem.logPb)
            .put("request_id", feedItem.resId)
            .put("video_id", feedItem.item.id)
            .putEnterFrom(enterFrom)
            .compatibleWithV1()
            .submit(enterTo)
    }

    /**
     * The count and the icon always share one visibility.
     */
    private fun setCommentsVisibility(visibility: Int) {
        commentsCount.setVisibility(visibility)
        commentsIcon.setVisibility(visibility)
    }

    /**
     * Icon and text are shown or hidden together.
     */
    fun locationVisible(visible: Int) {
        videoLocationIcon.setVisibility(visible)
        mVideoLocation.setVisibility(visible)
    }

    /**
     * Logs "video_x" for a completed dislike. The user id is added only when the passed item has
     * an author, through putif and the consumer. The log_pb and request id come from feedItem, not
     * from the passed item. A null item throws at the !!.
     */
    override fun onDislikeCompleted(item: Item?) {
        val resId = feedItem.resId
        val eventBuilder = V3Utils
            .newEvent(
                V3Utils.TYPE.CLICK,
                V3Utils.BELONG.VIDEO_INTERACT,
                feedDataKey.label
            )
            .putModule("video")
            .putSource("video")
            .putLogPB(feedItem.logPb)
            .putRequestId(resId)
        eventBuilder.putif(item!!.author() != null, VideoInteractAuthorConsumer(item))
            .putVideoId(item.id).submit("video_x")
    }

    /**
     * Same event shape as onDislikeCompleted, but submitted as "video_x_dislike".
     */
    override fun onReportDislike(item: Item?) {
        val resId = feedItem.resId
        val eventBuilder = V3Utils
            .newEvent(
                V3Utils.TYPE.CLICK,
                V3Utils.BELONG.VIDEO_INTERACT,
                feedDataKey.label
            )
            .putModule("video")
            .putSource("video")
            .putLogPB(feedItem.logPb)
            .putRequestId(resId)
        eventBuilder.putif(item!!.author() != null, DislikeAuthorConsumer(item))
            .putVideoId(item.id).submit("video_x_dislike")
    }

    /**
     * The legacy extras carry request_id and log_pb. If building them throws, the event is sent
     * with null extras instead of failing.
     */
    override fun onDislikeWithReason(item: Item?) {
        var jsonObject: JSONObject?
        jsonObject = JSONObject()
        val resId = feedItem.resId
        try {
            jsonObject.put("request_id", resId)
            jsonObject.put("log_pb", feedItem.logPb)
        } catch (e: Exception) {
            jsonObject = null
        }
        // The author and the v3 video id come from the bound feedItem, while the legacy event uses
        // the passed item's id.
        val user = feedItem.item.author()
        EventLogger.onEvent(
            itemView.getContext(),
            "dislike_video",
            feedDataKey.label,
            item!!.id,
            0L,
            jsonObject
        )
        // The v3 "video_dislike" event gets user_id only when the bound item has an author.
        val builder = V3Utils
            .newEvent(
                V3Utils.TYPE.CLICK,
                V3Utils.BELONG.VIDEO_INTERACT,
                feedDataKey.label
            )
            .compatibleWithV1()
            .putLogPB(feedItem.logPb)
            .putVideoId(feedItem.item.id)
            .putModule("video")
            .putSource("video")
            .putRequestId(resId)
        if (user != null) {
            builder.put("user_id", user.id)
        }
        builder.submit("video_dislike")
    }

    /**
     * Layout params change only when the size differs, so rebinding at the same size causes no new
     * layout pass. The CENTER_CROP scale type is set only on such a change.
     */
    private fun setCoverSize(width: Int, height: Int) {
        val layoutParams = mVideoCoverView.getLayoutParams()
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width
            layoutParams.height = height
            mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            mVideoCoverView.setLayoutParams(layoutParams)
        }
    }

    /**
     * Null data or a null item is ignored, leaving the previous feedItem and views untouched. The
     * cover width is half the screen width, for example 1080 px gives 540 px. The height comes
     * from FeedCoverHeightUtils for that width.
     */
    override fun bind(data: FeedItem?, position: Int) {
        if (data == null || data.item == null) return
        feedItem = data
        val media = feedItem.item as Media
        val videoModel = media.getVideoModel()
        val imageWidth = ResourceUtils.getScreenWidth() / 2
        val imageHeight = FeedCoverHeightUtils.getCoverHeightAB(media, imageWidth)
        setCoverSize(imageWidth, imageHeight)
        // While the image loads, the background shows a placeholder built from the cover's average
        // colour.
        if (videoModel != null && videoModel.getCoverModel() != null) {
            val drawable = FeedPlaceholders.getPlaceholderColor(
                videoModel.getCoverModel().avgColor
            )
            mVideoCoverView.setBackgroundDrawable(drawable)
        }
        // A long press tries the dislike flow. When handleDislike returns true, the parent is told
        // not to intercept the ongoing touch, so the gesture stays with the card.
        mVideoCoverView.setOnLongClickListener { v ->
            val result = handleDislike(media)
            if (result) {
                v.getParent().requestDisallowInterceptTouchEvent(true)
            }
            result
        }
        // Start time for the cover-load duration reported on success.
        val beginTime = System.currentTimeMillis()
        ImageLoadUtils.loadImage(
            mVideoCoverView,
            videoModel!!.getCoverModel(),
            imageWidth,
            imageHeight,
            ImageLoadMonitor(
                videoModel.getCoverModel(),
                feedDataKey.label,
                media.getId().toString(),
                feedVVMonitor,
                object : ImageLoadMonitor.LoadResultCallback {
                    // The cover is made visible whatever the result. A preload starts only when
                    // the holder is attached, the load succeeded and the preload-after-cover
                    // setting is on. Timing is reported only when attached and successful, while
                    // the page-picture result is reported every time. feedItem is read when the
                    // callback runs, not when the load starts.
                    override fun onResult(success: Boolean, llogId: String) {
                        mVideoCoverView.setVisibility(View.VISIBLE)
                        if (isAttached && success && PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                            preloadService.preloadFeed(media as IPlayable)
                        }
                        if (isAttached && success) {
                            CoverLoadMonitor.reportVideoCoverLoad(beginTime)
                        }
                        GraphProvider.combinationGraph()
                            .provideFeedDataLoadMonitor()
                            .onRefreshPagePicShow(feedDataKey, feedItem, success)
                    }
                }
            )
        )
        // The avatar is bound as a square of avatarSize on each side, and the nickname is set only
        // when there is an author.
        val author = media.getAuthor()
        if (author != null) {
            FrescoImages.bindAvatar(
                avatarView as HSImageView,
                author.avatarThumb,
                avatarSize!!,
                avatarSize
            )
            authorNickName.text = author.nickName
        }
        // A zero comment count hides both the icon and the count; any other count is shown in
        // display form.
        if (media.itemStats.commentCount != 0) {
            setCommentsVisibility(View.VISIBLE)
            commentsCount.setText(
                DisplayCountUtils.getDisplayCount(media.itemStats.commentCount)
            )
        } else {
            setCommentsVisibility(View.GONE)
        }
        // An empty text collapses the title to zero lines without changing its text. Otherwise the
        // title shows up to two lines.
        if (TextUtils.isEmpty(media.text)) {
            videoTitle.setMaxLines(0)
        } else {
            videoTitle.maxLines = 2
            videoTitle.setText(media.text)
        }
        itemView.setFocusable(true)
        // The location is captured once here and used by both the subscription and the immediate
        // check below.
        val location = media.location
        // The location is shown only while no city is selected
        register(cityInfoRepository.subscribeCurrentCityCode().subscribe { cc ->
            if (!TextUtils.isEmpty(cc)) {
                locationVisible(View.GONE)
            } else if (location != null && location.length > 0) {
                mVideoLocation.text = location
                locationVisible(View.VISIBLE)
            } else {
                locationVisible(View.GONE)
            }
        })
        // Applies the current city code right away, so the location is correct even before the
        // subscription emits.
        if (location != null && location.length > 0 &&
            TextUtils.isEmpty(cityInfoRepository.getCurrentCityCode())
        ) {
            mVideoLocation.text = location
            locationVisible(View.VISIBLE)
        } else {
            locationVisible(View.GONE)
        }
        // These updates come last because they read visibilities and text that the steps above
        // set.
        bindDislikeButton(badgeIcon, feedItem.item)
        updateContentDescription()
        updateLayoutMargins()
        updateRecommendReason()
    }

    /**
     * Adds the author's user id. putif applies it only when author() is non-null, so user is
     * present here.
     */
    private class VideoInteractAuthorConsumer(item: Item) : Consumer<V3Utils.EventBuilder> {
        val item: Item

        init {
            this.item = item
        }

        override fun accept(submitter: V3Utils.EventBuilder) {
            val user = item.author()
            submitter.putUserId(user.id)
        }
    }

    /**
     * Same as VideoInteractAuthorConsumer, used for the "video_x_dislike" event.
     */
    private class DislikeAuthorConsumer(item: Item) : Consumer<V3Utils.EventBuilder> {
        val item: Item

        init {
            this.item = item
        }

        override fun accept(submitter: V3Utils.EventBuilder) {
            val user = item.author()
            submitter.putUserId(user.id)
        }
    }

    companion object
}
