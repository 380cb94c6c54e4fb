/*
 * Binds one circle card in the feed and handles its dislike and open actions. bind sets the card
 * size, chooses a cover from the circle's first item or a default drawable, and fills in the
 * background, title, member count and avatars. It then attaches click listeners that are gated by
 * isValidClick and logs a card show. The circle and its feed item are stored in lateinit fields,
 * so the dislike and detail paths work only after bind has accepted a Circle item.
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
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.dislike.b.DislikeRepository
import com.ss.android.ugc.live.feed.adapter.BaseFeedViewHolder
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.ClickGuard

class CircleFeedViewHolder(itemView: View, dislikeRepository: DislikeRepository, feedDataManager: FeedDataManager, tabRepository: TabRepository?, key: FeedDataKey?) : BaseFeedViewHolder(itemView, dislikeRepository, feedDataManager, key, tabRepository) {
    /**
     * Assigned only in bind; reading it before a successful bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedItem: FeedItem
    private lateinit var circle: Circle

    override fun getCoverView(): View {
        return itemView.findViewById<HSImageView>(R.id.card_bg)
    }

    override fun onDislikeWithReason(item: Item) {

    }

    override fun onReportDislike(item: Item) {

    }

    /**
     * Removes the circle from the feed data by its mixId, shows a toast, and then runs
     * onDislikeCompleted to log the event.
     */
    override fun dislikeItem(circle: Item) {
        interceptDislike(circle.mixId)
        feedDataManager!!.deleteItem(feedDataKey, circle.mixId)
        IESUIUtils.displayToast(itemView.context, R.string.dislike_success)
        onDislikeCompleted(circle)
    }

    /**
     * Returns true only when ClickGuard reports no double click for this view id and the network
     * is available. When the network is down it shows a toast and returns false, and a guarded
     * double click returns false with no toast.
     */
    fun isValidClick(view: View): Boolean {
        if (!ClickGuard.isDoubleClick(view.id, 1000)) {

            if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                IESUIUtils.displayToast(itemView.context, R.string.network_unavailable)
            } else {
                return true
            }
        }
        return false
    }

    /**
     * Uses the feedItem and circle saved by the last bind; an absent feed key is logged as an
     * empty label.
     */
    override fun onDislikeCompleted(item: Item) {
        val key = if (null == feedDataKey) "" else feedDataKey!!.label
        val resId = feedItem.resId
        val logPb = feedItem.logPb
        CircleEventLogger.mocDislikeClick(circle, key, resId, logPb)
    }

    override fun bind(data: FeedItem?, position: Int) {
        // Non-circle or null data leaves the holder untouched, so the views and fields keep
        // whatever the previous bind set.
        if (data == null || data.item !is Circle) {
            return
        }

        // Caps the card at 1.61 times half the screen width. For a 1080-pixel screen, width is 540
        // and maxHeight is 869.4, so a height of 1000 becomes 869 and the width is set to 540.
        // Heights at or below the cap, including negative MATCH_PARENT or WRAP_CONTENT values,
        // leave both dimensions unchanged.
        val width = ResourceUtils.getScreenWidth() / 2
        val maxHeight = 1.61f * width

        val layoutParams = itemView.layoutParams
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        if (marginLayoutParams.height > maxHeight) {
            marginLayoutParams.height = maxHeight.toInt()
            marginLayoutParams.width = width
            itemView.layoutParams = marginLayoutParams
        }

        feedItem = data
        circle = data.item as Circle
        if (Lists.isEmpty(circle.circleItemList)) {
            //显示默认封面背景
            itemView.findViewById<HSImageView>(R.id.card_bg).setActualImageResource(R.drawable.circle_default_cover)
        } else {
            // The first list entry is cast to Media, and only its video cover is used.
            if ((circle.circleItemList[0] as Media).mediaType == 4) {
                //有视频封面显示视频封面，无视频封面显示默认封面背景
                if (!Lists.isEmpty((circle.circleItemList[0] as Media).videoModel?.coverModel?.urls)) {
                    val imageModel = (circle.circleItemList[0] as Media).videoModel.coverModel
                    FrescoImages.load(imageModel).bmp565(true).listener(
                            object : ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                                override fun onFinished(success: Boolean, imageModel: ImageModel) {
                                    super.onFinished(success, imageModel)
                                    // Reports whether the cover picture loaded, together with the
                                    // feed key and item, to the feed data load monitor.
                                    GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onRefreshPagePicShow(feedDataKey, feedItem, success)
                                }
                            })
                            .into(itemView.findViewById<HSImageView>(R.id.card_bg))
                } else {
                    itemView.findViewById<HSImageView>(R.id.card_bg).setActualImageResource(R.drawable.circle_default_cover)
                }
            } else {
                itemView.findViewById<HSImageView>(R.id.card_bg).setActualImageResource(R.drawable.circle_default_cover)
            }
        }

        // A null background image falls back to the bundled default background drawable.
        if (circle.backgroundImage != null) {
            FrescoImages.load(circle.backgroundImage).bmp565(true).into(itemView.findViewById<HSImageView>(R.id.img_background))
        } else {
            itemView.findViewById<HSImageView>(R.id.img_background).setActualImageResource(R.drawable.circle_default_background)
        }


        itemView.findViewById<TextView>(R.id.name_tv).text = circle.title
        // A member count of zero or less hides the count text instead of showing "0".
        if (circle.memberCount > 0) {
            itemView.findViewById<TextView>(R.id.member_tv).text = ResourceUtils.getString(R.string.circle_member_count, CountFormatter.getDisplayCount(circle.memberCount.toLong(), "0"))
            itemView.findViewById<TextView>(R.id.member_tv).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.member_tv).visibility = View.GONE
        }

        if (!Lists.isEmpty(circle.members)) {
            // Passes the member list with the value 3 and shows the avatar row only when the list
            // is non-empty.
            itemView.findViewById<CircleMemberAvatarView>(R.id.circle_member_list).setData(circle.members, 3)
            itemView.findViewById<CircleMemberAvatarView>(R.id.circle_member_list).visibility = View.VISIBLE
        } else {
            itemView.findViewById<CircleMemberAvatarView>(R.id.circle_member_list).visibility = View.GONE
        }
        // The listener is replaced on every bind and reads the circle field when tapped, so it
        // always acts on the most recently bound circle.
        itemView.findViewById<ImageView>(R.id.img_dislike).setOnClickListener { v ->
            if (isValidClick(v)) {
                dislikeItem(circle)
            }
        }

        // The button text comes from a settings value rather than a string resource.
        itemView.findViewById<TextView>(R.id.welcome_tv).text = SettingKeys2.FEED_MOMENT_BUTTON_TEXT.value
        itemView.setOnClickListener { v ->
            // 点击区域
            if (isValidClick(v)) {
                goCircleDetail()
            }
        }
        // Logged on every bind, so a rebound card is logged again.
        val key = if (feedDataKey == null) "" else feedDataKey!!.label
        val resId = feedItem.resId
        CircleEventLogger.mocCardShow(circle, key, resId)
    }

    /**
     * Opens the community screen for the stored circle with the feed item's resId and logPb and
     * the feed label, then logs the card click.
     */
    fun goCircleDetail() {
        val context = itemView.context
        val resId = feedItem.resId
        val logPb = feedItem.logPb
        val key = if (feedDataKey == null) "" else feedDataKey!!.label
        CommunityActivity.start(context, circle, 0, resId, logPb, key, "video", "")
        CircleEventLogger.mocCardClick(circle, key, resId)
    }

    companion object
}
