/*
 * Binds a feed item whose payload is a Circle into a grid card: it caps the card height, fills the
 * cover, background, title, member count and avatars, and wires the dislike button and the card
 * click. bind stores the item and the circle in lateinit fields that bindCover, goCircleDetail,
 * dislikeItem and the logging helpers read later, so those only work after a bind with Circle
 * data. Both clicks pass through isValidClick, which drops repeat clicks and shows a toast when
 * offline.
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
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.dislike.b.DislikeRepository
import com.ss.android.ugc.live.feed.adapter.AnimatedCoverViewHolder
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import io.reactivex.Observable

class CircleDynamicBgViewHolder(itemView: View, dislikeRepository: DislikeRepository, feedDataManager: FeedDataManager, tabRepository: TabRepository?, key: FeedDataKey?, lifecycle: Observable<Boolean>?, onColdStartShowing: Observable<Any>?, onResumePermis: Observable<Any>?) : AnimatedCoverViewHolder(itemView, dislikeRepository, feedDataManager, key, tabRepository, lifecycle, onColdStartShowing, onResumePermis) {
    /**
     * Set only in bind for Circle data; reading it before such a bind throws, since it is
     * lateinit.
     */
    private lateinit var circle: Circle
    private lateinit var feedItem: FeedItem

    override fun bind(data: FeedItem?, position: Int) {
        super.bind(data, position)
        // Null or non-Circle data gets no card-specific binding, so views and listeners keep
        // whatever an earlier bind left.
        if (data != null && data.item is Circle) {
            //卡片高度不超过宽度的1.61倍
            val width: Int = ResourceUtils.getScreenWidth() / 2
            // For a 1080 px screen, width is 540 and the cap is 869.4, so a height of 1000 becomes
            // 869 with width 540; heights at or under the cap keep their layout params.
            val rightHeight = 1.61f * width
            val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            if (layoutParams.height > rightHeight) {
                layoutParams.height = rightHeight.toInt()
                layoutParams.width = width
                itemView.layoutParams = layoutParams
            }

            feedItem = data
            circle = data.item as Circle
            bindCover()
            if (circle.backgroundImage != null) FrescoImages.load(circle.backgroundImage).bmp565(true).into(itemView.findViewById<HSImageView>(R.id.afq))
            else itemView.findViewById<HSImageView>(R.id.afq).setActualImageResource(R.drawable.d24)
            //圈子名称
            val circleNameTv: TextView = itemView.findViewById(R.id.fut)
            circleNameTv.text = circle.title
            //参与人数
            if (circle.memberCount > 0) {
                // The formatted count is inserted into a string resource; a count of zero or less
                // hides this text instead.
                itemView.findViewById<TextView>(R.id.fq2).text = ResourceUtils.getString(R.string.cmz, CountFormatter.getDisplayCount(circle.memberCount.toLong(), "0"))
                itemView.findViewById<TextView>(R.id.fq2).visibility = View.VISIBLE
            } else itemView.findViewById<TextView>(R.id.fq2).visibility = View.GONE
            //参与用户头像
            if (!Lists.isEmpty(circle.members)) {
                itemView.findViewById<CircleMemberAvatarView>(R.id.afz).setData(circle.members, 3)
                itemView.findViewById<CircleMemberAvatarView>(R.id.afz).visibility = View.VISIBLE
            } else itemView.findViewById<CircleMemberAvatarView>(R.id.afz).visibility = View.GONE

            //dislike click
            itemView.findViewById<ImageView>(R.id.ajg).setOnClickListener {
                // The listener reads the circle field when clicked, so it acts on whichever circle
                // was bound most recently.
                if (isValidClick(it)) {
                    dislikeItem(circle)
                }
            }
            itemView.findViewById<TextView>(R.id.bm3).text = SettingKeys.FEED_MOMENT_BUTTON_TEXT.getValue()
            itemView.setOnClickListener {
                if (isValidClick(it)) {
                    goCircleDetail()
                }
            }

            // Runs on every bind with Circle data, so a rebind of the same card logs another show
            // event.
            mocCardShow()
        }
    }

    private fun bindCover() {
        var firstUrl: ImageModel? = null
        var cover: ImageModel? = null
        // Only the first entry of circleItemList is inspected; it is cast to Media, and covers are
        // read only when its mediaType is 4.
        if (!Lists.isEmpty(circle.circleItemList) && (circle.circleItemList[0] as Media).mediaType == 4) {
            // cover takes the video model's static cover and firstUrl its dynamic cover; without a
            // videoModel both stay null.
            firstUrl = if ((circle.circleItemList[0] as Media).videoModel != null) {
                cover = (circle.circleItemList[0] as Media).videoModel?.coverModel
                (circle.circleItemList[0] as Media).videoModel?.dynamicCoverModel
            } else null
        }
        //设置封面,背景动图最优先
        if (!Lists.isEmpty(firstUrl?.urls)) {
            // Priority is the dynamic cover through bindImage, then the static cover, then a local
            // drawable.
            bindImage(firstUrl)
        } else if (!Lists.isEmpty(cover?.urls)) FrescoImages.load(cover).bmp565(true).into(itemView.findViewById<HSImageView>(R.id.aes))
        else itemView.findViewById<HSImageView>(R.id.aes).setActualImageResource(R.drawable.r8)
    }

    /**
     * Returning false here and below turns off dislike reasons for this card.
     */
    override fun isDislikeReasonEnabled(): Boolean {
        return false
    }

    override fun isDislikeReasonSupport(): Boolean {
        return false
    }

    override fun getCoverView(): View {
        return itemView.findViewById<HSImageView>(R.id.aes)
    }

    fun goCircleDetail() {
        // The label falls back to an empty string when feedDataKey or its label is null; the same
        // fallback is used by every logging call here.
        CommunityActivity.start(itemView.context, circle, 0, feedItem.resId, feedItem.logPb, feedDataKey?.label ?: "", "video", "")
        //圈子点击
        CircleEventLogger.mocCardClick(circle, feedDataKey?.label ?: "", feedItem.resId)
    }

    fun isValidClick(view: View): Boolean {
        // The && short-circuits: a second click on the same view id within 1000 ms returns false
        // with no toast, and only otherwise is the network checked, with a toast and false when it
        // is unavailable.
        val valid = (!ClickGuard.isDoubleClick(view.id, 1000L)
                && if (NetworkUtils.isNetworkAvailable(itemView.context)) true else {
            IESUIUtils.displayToast(itemView.context, R.string.k0t)
            false
        })
        return valid
    }

    override fun onDislikeCompleted(data: Item) {
        //圈子dislike点击
        CircleEventLogger.mocDislikeClick(circle, feedDataKey?.label ?: "", feedItem.resId, feedItem.logPb)
    }

    private fun mocCardShow() {
        //圈子卡片曝光
        CircleEventLogger.mocCardShow(circle, feedDataKey?.label ?: "", feedItem.resId)
    }

    /**
     * Intentionally empty, like onDislikeShow, so cancel and show produce no logging.
     */
    override fun onDislikeCancel(data: Item) {
    }

    override fun onDislikeShow(data: Item) {
    }

    /**
     * Steps run in order: intercept by mixId, delete the item from the feed data, toast, then log;
     * the log reads the stored circle and feedItem fields rather than data.
     */
    override fun dislikeItem(data: Item) {
        interceptDislike(data.mixId)
        feedDataManager.deleteItem(feedDataKey, data.mixId)
        IESUIUtils.displayToast(itemView.context, R.string.cn1)
        onDislikeCompleted(data)
    }

    companion object
}
