/*
 * Shows one video card in a followed user's horizontal row and reports how long the card stayed on
 * screen. The init block takes the follow-user item and its logging fields from the feed item,
 * sizes the card from the item-style setting, and adds an attach listener that times each
 * on-screen period. When the card is detached, mocItemShow reports that time. bind unwraps the
 * WrapItem to a Media and fills in the cover, title, relative create time and like count. Tapping
 * the cover opens the detail page, and a finished cover load can start a video preload.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.new_follow

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeTracker
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.detail.moc.MediaTypeUtils
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholders
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.util.RelativeTimeFormatter
import com.ss.android.ugc.live.follow.model.FollowUserVideoItemStyle
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import com.ss.android.ugc.live.setting.PlaybackSettingKeys
import com.ss.android.ugc.live.setting.SettingKeys2
import io.reactivex.functions.Consumer

class FollowUserVideoViewHolder(itemView: View,
                                val feedItem: FeedItem?,
                                val feedDataKey: FeedDataKey?,
                                val userCenter: IUserCenter,
                                val preloadService: IPreloadService,
                                val feedDataManager: FeedDataManager) :
        BaseViewHolder2<WrapItem>(itemView) {

    /**
     * Set only by bindMedia, and mocItemShow reads it, so a card detached before its first Media
     * bind reports nothing.
     */
    private var media: Media? = null
    val timeCostHelper = TimeTracker.get()

    /**
     * Read once per holder. Width, height and radius are in dp, and title_size is in dip.
     */
    private val itemStyle: FollowUserVideoItemStyle = SettingKeys2.USER_FOLLOW_ITEM_SIZE.value

    private var followUserItem: FollowUserItem? = null
    private var logPb: String? = null
    private var requestId: String? = null

    init {
        // If the item is not a FollowUserItem, followUserItem stays null, and bindMedia then
        // always shows the create time.
        if (feedItem?.item is FollowUserItem) {
            followUserItem = feedItem.item as FollowUserItem
        }

        logPb = feedItem?.logPb()
        requestId = feedItem?.requestId()

        // Each attach starts the tracker, and each detach stops it, reports the time and resets
        // it, so every on-screen period is reported on its own.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                timeCostHelper.start()
            }

            override fun onViewDetachedFromWindow(v: View?) {
                timeCostHelper.stop()
                mocItemShow(timeCostHelper.costTime)
                timeCostHelper.reset()
            }
        })

        // All of this runs only when the view already has layout params, so cover corner rounding
        // is skipped along with the resize when they are null.
        itemView.layoutParams?.also {
            it.width = ResourceUtils.dp2Px(itemStyle.width)
            it.height = ResourceUtils.dp2Px(itemStyle.height)
            itemView.layoutParams = it
            CornerUtils.roundCorner(itemView.findViewById<HSImageView>(R.id.el2), ResourceUtils.dp2Px(itemStyle.radius))
        }

        itemView.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, itemStyle.title_size)
    }

    fun isFollow(): Boolean {
        var isFollow = false
        if (feedItem?.item is FollowUserItem) {
            val user = feedItem.item as FollowUserItem
            // Looks up the cached user by the author id, or by 0 when there is no author. Only
            // status 0 or 4 counts as not following. If no cached user is found, the status is
            // null, which passes both checks and counts as following.
            val followStatusForItem = userCenter.getCacheUser(user.author?.id ?: 0L)?.followStatus
            isFollow = followStatusForItem != 0 && followStatusForItem != 4
        }
        return isFollow
    }

    private fun bindCover(media: Media) {
        val videoModel = media.videoModel
        // Uses the cover's average color as the placeholder, or no placeholder when the video has
        // no cover model.
        val placeHolder = videoModel.coverModel?.let {
            FeedPlaceholders.getPlaceholderColor(it.avgColor)
        } ?: null
        itemView.findViewById<HSImageView>(R.id.el2).scaleType = ImageView.ScaleType.CENTER_CROP
        FrescoImages.bindImage(itemView.findViewById<HSImageView>(R.id.el2), media.videoCoverImage, placeHolder, object : ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
            override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int) {
                super.onLoadSuccess(imageModel, width, height)
                // Preloads only if the card is still attached when the cover finishes loading and
                // the setting is on, so cards scrolled away first are not preloaded.
                if (isAttached() && PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.value) {
                    preloadService.preloadFeed(media)
                }
            }
        })

        // With no network it shows a toast and does not navigate. Otherwise it opens the detail
        // page for this media and zooms from the cover view.
        itemView.findViewById<HSImageView>(R.id.el2)?.setOnClickListener { view: View ->
            if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                IESUIUtils.displayToast(itemView.context, R.string.k1v)
            } else {
                DetailIntentFactory.with(itemView.context, feedDataKey, media, "video", feedDataManager)
                        .putExtraInfo("moment_classify", "no_set")
                        .v1Source(feedDataKey?.label ?: "")
                        .zoomView(itemView.findViewById<HSImageView>(R.id.el2))
                        .jump()
            }
        }
    }

    fun mocItemShow(duration: Long) {
        media?.let {
            // A zero or negative duration sends nothing. The same show is reported twice: once as
            // a V3 event, which adds follow_state only for a logged-in user, and once through
            // EventFactory, where load_success is a string instead of a number.
            if (duration > 0) {
                // Counts as loaded only if the cover model exists and reports its image as loaded.
                // A missing model counts as 0.
                val loadSuccess = it.videoModel?.coverModel?.isImageLoaded ?: false
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", "moment")
                        .putUserId(it.author?.id ?: 0L)
                        .put("event_module", "video")
                        .with(it)
                        .put("time", duration)
                        .put("load_success", if (loadSuccess) 1 else 0)
                        .put("request_id", requestId)
                        .put("log_pb", logPb)
                        .put("_staging_flag", 1)
                        .put("ad_status", it.adStatus)
                        .put("video_type", MediaTypeUtils.getMediaType(it))
                        .putif(userCenter.isLogin, Consumer {
                            it.put("follow_state", if (isFollow()) "follow" else "unfollow")
                        })
                        .submit("video_show")

                EventFactory.newEvent("video_show", "moment", it.id)
                        .extraValue(duration)
                        .put("request_id", requestId)
                        .put("video_type", MediaTypeUtils.getMediaType(it))
                        .put("log_pb", logPb)
                        .put("load_success", if (loadSuccess) "1" else "0")
                        .submit()
            }
        }
    }

    private fun bindDiggCount(view: TextView, media: Media?) {
        // A missing stats object counts as 0 likes, and the view is hidden unless the count is
        // positive.
        val diggCount = media?.itemStats?.diggCount ?: 0
        if (diggCount > 0) {
            view.visibility = View.VISIBLE
            view.text = DisplayCountUtils.getDisplayCount(diggCount)
        } else {
            view.visibility = View.GONE
        }
    }

    override fun bind(itemData: WrapItem?, position: Int) {
        // Only Media payloads are bound. Any other object leaves the recycled views showing what
        // they had before.
        itemData?.let {
            val obj = it.`object`
            if (obj is Media) {
                bindMedia(obj, position)
            }
        }
    }

    private fun bindMedia(media: Media, position: Int) {
        this.media = media
        bindCover(media)
        itemView.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).text = media.text
        itemView.findViewById<TextView>(R.id.gnm).text = RelativeTimeFormatter.convertTime(media.createTime)
        // INVISIBLE keeps the time view's space in the layout. The else branch sets VISIBLE again,
        // so a recycled holder does not keep an earlier hidden state.
        if (followUserItem?.hide_create_time == true) {
            itemView.findViewById<TextView>(R.id.gnm)?.visibility = View.INVISIBLE
        }else{
            itemView.findViewById<TextView>(R.id.gnm)?.visibility = View.VISIBLE
        }
        val zan = itemView.findViewById<AutoRTLTextView>(R.id.h9s)
        bindDiggCount(zan, media)
    }


}
