/*
 * Binds a feed entry holding a Circle into a card: it sizes the card, picks a cover image, fills
 * in the title, counts, join-days label and favorite label, and wires the dislike and open-detail
 * clicks. bind stores the FeedItem and Circle in two fields that the click, dislike and logging
 * methods later read. Both clicks pass through isValidClick before acting, and a dislike removes
 * the item from FeedDataManager before logging.
 */
package com.ss.android.ugc.live.feed.adapter.circle

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.common.utility.Lists
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.community.settings.CircleSettings
import com.ss.android.ugc.live.dislike.b.DislikeRepository
import com.ss.android.ugc.live.feed.adapter.BaseFeedViewHolder
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.tools.utils.ClickGuard

class CircleCardViewHolder constructor(itemView: View, dislikeRepository: DislikeRepository, feedDataManager: FeedDataManager, tabRepository: TabRepository?, dataKey: FeedDataKey?) : BaseFeedViewHolder(itemView, dislikeRepository, feedDataManager, dataKey, tabRepository) {
    /**
     * Both fields are set only when bind receives a Circle, so goCircleDetail and
     * onDislikeCompleted must not run before such a bind or the lateinit access throws.
     */
    private lateinit var circle: Circle
    private lateinit var feedItem: FeedItem

    /**
     * Uses the given model only when it has at least one URL; a null model or an empty URL list
     * falls back to loadRandomCover.
     */
    private fun loadCover(imageModel: ImageModel?) {
        if (imageModel != null && !Lists.isEmpty(imageModel.urls)) {
            FrescoImages.load(imageModel).bmp565(true).into(itemView.findViewById<HSImageView>(R.id.aes))
        } else {
            loadRandomCover()
        }
    }

    /**
     * Tries the cover configured in CircleSettings first and uses the bundled drawable only when
     * that setting is null or has no URLs.
     */
    private fun loadRandomCover() {
        val model = CircleSettings.CIRCLE_CARD_RANDOM_COVER()
        if (model == null || Lists.isEmpty(model.urls)) {
            itemView.findViewById<HSImageView>(R.id.aes).setActualImageResource(R.drawable.r8)
        } else {
            FrescoImages.load(model).bmp565(true).into(itemView.findViewById(R.id.aes))
        }
    }

    fun goCircleDetail() {
        CommunityActivity.start(itemView.context, circle, 0, feedItem.resId, feedItem.logPb, this.feedDataKey?.label
                ?: "", "video", "")
        CircleEventLogger.mocCardClick(circle, this.feedDataKey?.label ?: "", feedItem.resId)
    }

    /**
     * Intercepts the dislike, deletes the entry from the feed by mixId, shows a toast, then runs
     * onDislikeCompleted to log the event.
     */
    override fun dislikeItem(item: Item) {
        interceptDislike(item.mixId)
        feedDataManager.deleteItem(this.feedDataKey, item.mixId)
        IESUIUtils.displayToast(itemView.context, R.string.cn1)
        onDislikeCompleted(item)
    }

    override fun bind(item: FeedItem?, position: Int) {
        if (item?.item != null && item.item is Circle) {
            // Cap the card at half the screen width with a 1.61 height ratio
            val maxWidth = ResourceUtils.getScreenWidth() / 2
            val maxHeight = maxWidth * 1.61f
            val lp = this.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // The card only shrinks when it is taller than the cap. For example, a 1080 px screen
            // gives maxWidth 540 and maxHeight 869.4, so an 1000 px tall card becomes 869 by 540
            // after toInt truncates.
            if (lp.height > maxHeight) {
                lp.height = maxHeight.toInt()
                lp.width = maxWidth
                this.itemView.layoutParams = lp
            }
            feedItem = item
            circle = item.item as Circle
            if (!Lists.isEmpty(circle.circleItemList)) {
                val media = circle.circleItemList[0] as Media
                // The cover depends on the first circle item's mediaType: 4 uses that video's
                // cover, 5 uses the circle background, and any other type or an empty list uses a
                // random cover.
                when (media.mediaType) {
                    4 -> loadCover(media.videoModel?.coverModel)
                    5 -> loadCover(circle.backgroundImage)
                    else -> loadRandomCover()
                }
            } else {
                loadRandomCover()
            }
            itemView.findViewById<TextView>(R.id.fut).text = circle.title
            // Member and item counts are formatted by CountFormatter, with "0" passed as the
            // second argument, and then inserted into one string.
            itemView.findViewById<TextView>(R.id.b14).text = ResourceUtils.getString(R.string.clk, *arrayOf<Any>(CountFormatter.getDisplayCount(circle.memberCount, "0"), CountFormatter.getDisplayCount(circle.itemCount, "0")))
            // The join-days label appears only for a favorited circle with non-empty joinDays.
            // Otherwise it is hidden explicitly, so a reused holder does not keep an old label.
            if (circle.isUserFavorite && !circle.joinDays.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.ax7).text = ResourceUtils.getString(R.string.cog, *arrayOf<Any?>(circle.joinDays))
                visible(itemView.findViewById(R.id.ax7))
            } else {
                gone(itemView.findViewById(R.id.ax7))
            }

            itemView.findViewById<TextView>(R.id.bm3).setText(if (circle.isUserFavorite) R.string.cmx else R.string.cmn)

            itemView.findViewById<ImageView>(R.id.ajg).setOnClickListener {
                if (isValidClick(it)) {
                    dislikeItem(circle)
                }
            }
            itemView.setOnClickListener {
                if (isValidClick(it)) {
                    goCircleDetail()
                }
            }
            // A show event is logged on every bind of a Circle, including rebinds of the same
            // card.
            CircleEventLogger.mocCardShow(circle, feedDataKey?.label ?: "", feedItem.resId)
        }
    }

    override fun getCoverView(): View {
        return itemView.findViewById(R.id.aes)
    }

    override fun onReportDislike(item: Item) {

    }

    override fun onDislikeWithReason(item: Item) {

    }

    /**
     * Logs with the circle and feedItem from the most recent bind.
     */
    override fun onDislikeCompleted(item: Item) {
        CircleEventLogger.mocDislikeClick(circle, this.feedDataKey?.label ?: "", feedItem.resId, feedItem.logPb)
    }

    /**
     * Returns true only when ClickGuard does not flag this view id as a repeat within 1000 and the
     * network is available. When offline it shows a toast and returns false.
     */
    fun isValidClick(view: View): Boolean {
        if (!ClickGuard.isDoubleClick(view.id, 1000)) {
            if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                IESUIUtils.displayToast(itemView.context, R.string.k0t)
            } else {
                return true
            }
        }
        return false
    }

    companion object

}
