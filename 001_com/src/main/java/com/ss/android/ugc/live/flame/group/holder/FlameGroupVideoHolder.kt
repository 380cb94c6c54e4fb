/*
 * Binds one group-chat video feed item into a card: a cover sized to half the screen width, a
 * title, a relative creation time and the author's avatar. Group id, owner id and source are read
 * once from the arguments Bundle in init. A tap on the cover is filtered for repeat taps and
 * missing network, then publishes the item on enterEvent and opens the detail screen with the
 * group ids. Once the cover image loads, the media may be preloaded. bind must run before a cover
 * tap, because coverClick reads the lateinit feedItem.
 */
package com.ss.android.ugc.live.flame.group.holder

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.VideoModel
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.utils.DisplayUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.VHeadView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholders
import com.ss.android.ugc.live.feed.util.RelativeTimeFormatter
import com.ss.android.ugc.live.setting.PlaybackSettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard

import io.reactivex.subjects.PublishSubject

class FlameGroupVideoHolder(
    itemView: View,
    val mFeedDataKey: FeedDataKey?,
    val enterEvent: PublishSubject<FeedItem>?,
    val detailActivityJumper: DetailIntentFactory,
    val preloadService: IPreloadService,
    val arguments: Bundle?
) : BaseViewHolder2<FeedItem>(itemView) {
    private val coverView: HSImageView
    private val avatarView: VHeadView
    private val timeView: TextView
    private val titleView: TextView
    /**
     * Height in pixels computed on the last bind that had a non-zero video width.
     */
    private var coverHeight: Int = 0
    private lateinit var feedItem: FeedItem
    private var source: String? = null

    private var groupId: Long = 0
    private var groupOwnerId: Long = 0

    /**
     * Avatar size in pixels, used for both width and height when the avatar is bound.
     */
    var size: Int = 0

    init {
        if (arguments != null) {
            source = arguments.getString("source")
            // The short id arrives as a String and is parsed to Long; a missing key leaves the
            // group id at 0.
            groupId = arguments.getString("session_short_id")?.toLong() ?: 0L
            groupOwnerId = arguments.getLong("owner_id")
        }
        coverView = itemView.findViewById(R.id.video_cover)
        avatarView = itemView.findViewById(R.id.user_avatar)
        timeView = itemView.findViewById(R.id.time_tv)
        titleView = itemView.findViewById(R.id.video_title)
        size = DisplayUtils.getDimension(R.dimen.avatar_size)
        itemView.findViewById<HSImageView?>(R.id.video_cover)?.setOnClickListener(ViewClickListener(fun(_: View) {
            coverClick()
        }))
    }

    fun coverClick() {
        // Returns early when ClickGuard reports a repeat tap on the cover id within 500 ms.
        if (ClickGuard.isDoubleClick(R.id.video_cover, 500)) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
            IESUIUtils.displayToast(itemView.context, R.string.network_unavailable)
            return
        }
        // The item is published on enterEvent before the detail screen opens, so subscribers see
        // the entry first.
        feedItem?.let {
            enterEvent?.onNext(feedItem)
            // Opens the detail screen with "group_chat_space" as the entry label, passes both
            // group ids, and animates from the cover view.
            detailActivityJumper.with(itemView.context, mFeedDataKey, feedItem, "group_chat_space")
                .v1Source(mFeedDataKey?.label)
                .setGroupId(groupId)
                .setGroupOwnerId(groupOwnerId)
                .zoomView(coverView).jump()
        }
    }

    private fun setCoverSize(width: Int, height: Int) {
        val layoutParams = coverView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        coverView.layoutParams = layoutParams
    }

    // Cover height for a fixed 0.62 width-to-height ratio
    private fun computeCoverHeight(width: Int, videoWidth: Int, videoHeight: Int): Int {
        // Example: a 540 px half-screen width gives 540 / 0.62 = 870.97, which truncates to 870.
        return (width / 0.62f).toInt()
    }

    override fun bind(data: FeedItem?, position: Int) {
        // A null item, or an item without content, leaves the holder showing whatever it bound
        // last.
        if (data?.item == null) {
            return
        }
        feedItem = data
        var media = feedItem.item as Media
        val videoModel = media!!.videoModel
        if (videoModel != null) {
            val videoWidth = videoModel.width
            val videoHeight = videoModel.height
            // A zero video width skips resizing, so the cover keeps its previous layout size.
            if (videoWidth != 0) {
                val halfScreenWidth = screenWidth / 2
                coverHeight = computeCoverHeight(halfScreenWidth, videoWidth, videoHeight)
                setCoverSize(halfScreenWidth, coverHeight)
            }
            // The cover type is set to MEDIUM before the load, so the image loader receives this
            // choice.
            videoModel.coverType = VideoModel.CoverType.MEDIUM
            var backgroundDrawable: Drawable? = null
            if (videoModel.coverModel != null) {
                backgroundDrawable = FeedPlaceholders.getPlaceholderColor(videoModel.coverModel.avgColor)
            }
            // The background is set even when it is null, which clears a placeholder left from a
            // recycled bind.
            coverView.setBackgroundDrawable(backgroundDrawable)
            ImageLoadUtils.loadImage(coverView, videoModel.coverModel, object : ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                override fun onLoadSuccess(imageModel: ImageModel?, width: Int, height: Int) {
                    super.onLoadSuccess(imageModel, width, height)
                    // Preloading happens only if the holder is still attached when the image
                    // arrives and the preload-after-cover setting is on.
                    if (isAttached) {
                        if (PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.value) {
                            preloadService.preloadFeed(media as IPlayable)
                        }
                    }
                }
            })

            titleView.setText(media!!.text)

            //时间
            val relativeTime = RelativeTimeFormatter.convertTime(media!!.getCreateTime())
            // An empty formatted time hides the time view rather than showing a blank line.
            if (TextUtils.isEmpty(relativeTime)) {
                timeView.visibility = View.GONE
            } else {
                timeView.visibility = View.VISIBLE
                timeView.text = relativeTime
            }

            val author = media!!.author


            // With no author, the avatar view is not rebound and keeps its previous image.
            if (null != author) {
                //头像
                FrescoImages.bindAvatar(avatarView, author.avatarThumb, size, size)
            }
        }
    }

    companion object {
        /**
         * Read once, when the companion object is initialized, and shared by every holder.
         */
        private val screenWidth: Int = DisplayUtils.getScreenWidth()
    }


}
