/*
 * Fills a half-screen-wide feed cell from a FeedItem whose item is a Media: cover image, author
 * avatar and nickname, comment count, title, location label and dislike button. bind stores the
 * item in the lateinit feedItem, which the click listeners set up in init, the media property and
 * the dislike callbacks all read, so none of them may run before the first bind. A cover tap
 * checks the network and author, emits feedItem on enterEvent, then opens the detail screen. An
 * avatar tap opens the author's profile and logs profile events. The cover load callback shows the
 * cover, may preload the video and reports load monitors, while the location label follows the
 * current city code both at bind time and through a subscription.
 */
package com.ss.android.ugc.live.feed.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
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
import com.ss.android.ugc.live.setting.PlayerSettingKeys
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * Feed cell holder; key, feedDataManager, repository and feedTabRepository go only to
 * BaseFeedViewHolder, while the other arguments are kept for clicks, logging, preloading and the
 * city lookup.
 */
class VideoCoverViewHolder(
    itemView: View,
    key: FeedDataKey?,
    private val enterFrom: String?,
    private val enterEvent: PublishSubject<FeedItem>?,
    feedDataManager: FeedDataManager,
    repository: DislikeRepository,
    feedTabRepository: TabRepository,
    private val feedVVMonitor: FeedVideoMonitor,
    private val detailActivityJumper: DetailIntentFactory,
    private val preloadService: IPreloadService,
    private val cityInfoRepository: CityService
) : BaseFeedViewHolder(itemView, repository, feedDataManager, key, feedTabRepository) {

    private val mVideoCoverView: HSImageView = itemView.findViewById(R.id.h4t)
    private val avatarView: VHeadView = itemView.findViewById(R.id.h29)
    private val mVideoTitle: TextView = itemView.findViewById(R.id.h5v)
    private val mVideoLocationDistance: TextView = itemView.findViewById(R.id.fns)
    private val mVideoLocation: LinearLayout = itemView.findViewById(R.id.b04)
    private val mVideoCommentsCount: TextView = itemView.findViewById(R.id.ags)
    private val mVideoCommentsIcon: ImageView = itemView.findViewById(R.id.at4)
    private val mAuthorNickName: TextView = itemView.findViewById(R.id.fvc)
    private val mVideoTagIcon: ImageView = itemView.findViewById(R.id.eot)
    /**
     * Null when the view has no context; bind then fails on avatarSize!! when it loads an avatar.
     */
    private val avatarSize = itemView.context?.dimen(R.dimen.bgd)
    /**
     * Set only in bind; reading it earlier, for example from a click before the first bind, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedItem: FeedItem

    protected fun getVideoCoverView(): HSImageView {
        return mVideoCoverView
    }

    /**
     * Hands the base holder the cover image view as this cell's cover.
     */
    override fun getCoverView(): View? {
        return getVideoCoverView()
    }

    /**
     * Runs after the view lookups above, because initializers run in declaration order, so the
     * listeners attach to views that are already found.
     */
    init {
        initListener()
    }

    private fun initListener() {
        mVideoCoverView?.setOnClickListener(View.OnClickListener {
            // With no network, shows a toast and stops before any event or navigation.
            if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                IESUIUtils.displayToast(itemView.context, R.string.k1v)
                return@OnClickListener
            }
            val media = media
            // Items without an author are not opened.
            if (media?.author == null) {
                return@OnClickListener
            }
             // Emitted before the jump, so subscribers get the item before the detail screen
             // opens; the cover is passed as the zoom view for the transition.
             enterEvent?.onNext(feedItem)
             detailActivityJumper.with(itemView.context, feedDataKey,
                     feedItem, "video")
                    .v1Source(feedDataKey.label)
                    .zoomView(mVideoCoverView)
                    .jump()


        })
        avatarView?.setOnClickListener(View.OnClickListener {
            if (feedItem.item == null) {
                return@OnClickListener
            }
            // Casts without a type check, so this path expects the bound item to be a Media.
            val author = (feedItem.item as Media).author ?: return@OnClickListener
            val bundle = Bundle()
            bundle.putString("v3_source", "video")
            UserProfileActivity.startActivity(itemView.context, author.id, author.encryptedId,
                    -1, feedItem.item.id, feedDataKey.label, "city",
                    feedItem.resId, feedItem.logPb, bundle)
            // Logged after the profile screen starts, and only when an author was found.
            mocEnterProfile()
        })
    }

    /**
     * Null for any item that is not a Media; it reads feedItem, so it requires a prior bind.
     */
    val media: Media?
        get() = if (feedItem.item is Media) {
            feedItem.item as Media
        } else null

    /**
     * Joins the title, or the fallback string when the title is empty, with the location text and
     * no separator; title "Park" and location "3km" give "Park3km".
     */
    private fun updateContentDescription() {
        val title = mVideoTitle!!.text
        val location = mVideoLocationDistance!!.text
        itemView.contentDescription = (if (!TextUtils.isEmpty(title)) title.toString() else ResUtil.getString(R.string.jn4)) +
                if (!TextUtils.isEmpty(location)) location.toString() else ""
    }

    /**
     * Returns early without an item, an author or a data key; otherwise sends a v1 event and a V3
     * "relation" click, both named through EventNameFormatter with the ad flag.
     */
    fun mocEnterProfile() {
        if (feedItem.item == null || feedItem.item.author() == null || feedDataKey == null) {
            return
        }
        val user = feedItem.item.author()
        val isAd = AdHelper.isAd(feedItem.item)
        val label = EventNameFormatter.formatEvent(isAd, "other_profile")
        val enterEvent = EventNameFormatter.formatEvent(isAd, "enter_profile")
        EventFactory.newEvent(label, feedDataKey.label, user.id)
                .put("log_pb", feedItem.logPb)
                .put("request_id", feedItem.resId)
                .put("vid", feedItem.item.id)
                .submit()


        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", feedDataKey.label).putModule("video").put("user_id", user.id)
                .put("log_pb", feedItem.logPb).put("request_id", feedItem.resId).put("video_id", feedItem.item.id).putEnterFrom(enterFrom).compatibleWithV1().submit(enterEvent)
    }

    /**
     * Logs "video_x"; the user id is passed through ShareUserIdConsumer under the condition that
     * the item has an author.
     */
    override fun onDislikeCompleted(item: Item?) {
        val requestId = feedItem.resId
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.label).putModule("video").putSource("video").putLogPB(feedItem.logPb)
                .putRequestId(requestId).putif(item?.author() != null, ShareUserIdConsumer(item!!))
                .putVideoId(item?.id!!)
                .submit("video_x")
    }

    /**
     * Same fields as onDislikeCompleted, but logged as "video_x_dislike" with
     * DislikeUserIdConsumer.
     */
    override fun onReportDislike(item: Item?) {
        val requestId = feedItem.resId
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.label)
                .putModule("video").putSource("video")
                .putLogPB(feedItem.logPb).putRequestId(requestId)
                .putif(item?.author() != null, DislikeUserIdConsumer(item!!))
                .putVideoId(item?.id!!)
                .submit("video_x_dislike")
    }

    override fun onDislikeWithReason(item: Item?) {
        // If filling the extras throws, extras becomes null and the v1 event is still sent, just
        // without them.
        var extras: JSONObject? = JSONObject()
        val requestId = feedItem.resId
        try {
            extras!!.put("request_id", requestId)
            extras.put("log_pb", feedItem.logPb)
        } catch (e: Exception) {
            extras = null
        }

        val user = feedItem.item.author()
        // The v1 event takes the video id from the argument, while the V3 event below takes it
        // from feedItem.
        EventLogger.onEvent(itemView.context, "dislike_video", feedDataKey.label, item!!.id, 0, extras)

        val event = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.label).compatibleWithV1()
                .putLogPB(feedItem.logPb).putVideoId(feedItem.item.id).putModule("video").putSource("video")
                .putRequestId(requestId)
        // user_id is added only when the bound item has an author.
        if (user != null) {
            event.put("user_id", user.id)
        }
        event.submit("video_dislike")
    }

    /**
     * Writes the author's id into the event builder it receives; the author is read when accept
     * runs, not when the consumer is built.
     */
    private class ShareUserIdConsumer(private val item: Item) : Consumer<V3Utils.EventBuilder> {
        override fun accept(eb: V3Utils.EventBuilder) {
            eb.putUserId(item.author().id)
        }
    }

    private class DislikeUserIdConsumer(private val item: Item) : Consumer<V3Utils.EventBuilder> {
        override fun accept(eb: V3Utils.EventBuilder) {
            eb.putUserId(item.author().id)
        }
    }

    /**
     * Skips the work when the size is unchanged, so a recycled cell with equal dimensions keeps
     * its layout params untouched; otherwise it applies the new size with CENTER_CROP.
     */
    private fun setCoverSize(imageWidth: Int, coverHeight: Int) {
        val layoutParams = mVideoCoverView!!.layoutParams
        if (layoutParams.width == imageWidth && layoutParams.height == coverHeight) {
            return
        }
        layoutParams.width = imageWidth
        layoutParams.height = coverHeight
        mVideoCoverView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        mVideoCoverView!!.layoutParams = layoutParams
    }

    override fun bind(data: FeedItem?, position: Int) {
        // A null item leaves the cell and feedItem as they were.
        if (data?.item == null) {
            return
        }
        feedItem = data
        val media = feedItem.item as Media
        val videoModel = media.videoModel
        // Half the screen width, so 1080 px gives 540 px; the height comes from
        // FeedCoverHeightUtils for that width.
        val imageWidth = ResUtil.getScreenWidth() / 2
        val height = FeedCoverHeightUtils.getCoverHeightAB(media, imageWidth)
        setCoverSize(imageWidth, height)

        if (videoModel?.coverModel != null) {
            // A background in the cover's average colour fills the cell until the image draws.
            val drawable = FeedPlaceholders.getPlaceholderColor(videoModel.coverModel.avgColor)
            mVideoCoverView!!.setBackgroundDrawable(drawable)
        }
        mVideoCoverView!!.setOnLongClickListener(object: View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                // When handleDislike returns true, the parent is told not to intercept touches,
                // and returning true consumes the long press.
                val disallowInterceptTouch = handleDislike(media)
                if (disallowInterceptTouch) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                return disallowInterceptTouch
            }
        })
        // Taken before the load starts, so reportVideoCoverLoad gets the moment the load began.
        val startTime = System.currentTimeMillis()
        ImageLoadUtils.loadImage(mVideoCoverView, videoModel!!.coverModel, imageWidth, height,
                ImageLoadMonitor(videoModel.coverModel, feedDataKey.label, media.id.toString(), feedVVMonitor,
                        object: ImageLoadMonitor.LoadResultCallback {
                            override fun onResult(success: Boolean, cdnIp: String?) {
                                // Made visible on failure as well as on success.
                                mVideoCoverView.visibility = View.VISIBLE
                                // Preloading needs all three: the cell still attached, a
                                // successful load and the preload-after-cover setting on.
                                if (isAttached && success
                                        && PlayerSettingKeys.VIDEO_PRELOAD_AFTER_COVER.value) {
                                    preloadService!!.preloadFeed(media as IPlayable)
                                }
                                if (isAttached && success) {
                                    CoverLoadMonitor.reportVideoCoverLoad(startTime)
                                }
                                // Reported for every result, attached or not, with the success
                                // flag.
                                GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onRefreshPagePicShow(
                                        feedDataKey,
                                        feedItem,
                                        success
                                )

                            }

                        }))
        val user = media.author
        // Avatar and nickname are set only when the media has an author.
        if (user != null) {
            FrescoImages.bindAvatar(avatarView, user.avatarThumb, avatarSize!!, avatarSize)
            mAuthorNickName.text = user.nickName
        }

        // A count of zero hides both the icon and the number; any other count is formatted by
        // DisplayCountUtils.
        if (media.itemStats.commentCount != 0) {
            mVideoCommentsIcon.visibility = View.VISIBLE
            mVideoCommentsCount.visibility = View.VISIBLE
            mVideoCommentsCount.text = DisplayCountUtils.getDisplayCount(media.itemStats.commentCount)
        } else {
            mVideoCommentsIcon.visibility = View.GONE
            mVideoCommentsCount.visibility = View.GONE
        }
        mVideoTitle!!.text = media.text
        itemView.isFocusable = true

        // Kept in a local so the subscriber below uses this bind's location.
        val location = media.location

        // The location label is only shown while no current city is selected
        register(cityInfoRepository.subscribeCurrentCityCode()
                .subscribe(object : Consumer<String> {
                    override fun accept(cityCode: String) {
                        if (!TextUtils.isEmpty(cityCode)) {
                            mVideoLocation.visibility = View.GONE
                            return
                        }
                        if (location != null && location.isNotEmpty()) {
                            mVideoLocationDistance.text = location
                            mVideoLocation.visibility = View.VISIBLE
                        } else {
                            mVideoLocation.visibility = View.GONE
                        }
                    }
                }))
        // Sets the label from the current city code straight away, so it is right before the
        // subscription emits anything.
        if (location != null && location.isNotEmpty() && TextUtils.isEmpty(cityInfoRepository.currentCityCode)) {
            mVideoLocationDistance!!.text = location
            mVideoLocation.visibility = View.VISIBLE
        } else {
            mVideoLocation.visibility = View.GONE
        }
        bindDislikeButton(mVideoTagIcon, feedItem.item)

        // Runs last because it reads the title and location text set above.
        updateContentDescription()
    }
}
