/*
 * Binds one shared-card layout to either a hashtag or a user profile. The card has a header icon,
 * a title, a count line and a strip of up to three cover thumbnails. Both bindSubView overloads
 * fill the same views, which are looked up once in the constructor. Each overload passes its video
 * list to bindVideoCovers and attaches a click handler to the given content view. On click, that
 * handler ignores repeated taps, opens the target page and logs "pm_share_letter_click" with a
 * type of "hashtag" or "profile".
 */
package com.ss.android.chat.message.holder.content

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.facebook.drawee.generic.RoundingParams
import com.ss.android.chat.model.ChatProfileData
import com.ss.android.chat.model.HashTagNewData
import com.ss.android.chat.utils.ClickUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.VideoModel
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView

class ShareLetterViewHolder(val itemView: View) {

    private val iconIv: HSImageView = itemView.findViewById(R.id.aby)
    private val nameTv: TextView = itemView.findViewById(com.ss.android.chat.R.id.title)
    private val describeTv: TextView = itemView.findViewById(R.id.air)
    private val picContainer: LinearLayout = itemView.findViewById(R.id.g04)
    private val pic1: HSImageView = itemView.findViewById(R.id.b4q)
    private val pic2: HSImageView = itemView.findViewById(R.id.b4r)
    private val pic3: HSImageView = itemView.findViewById(R.id.b4s)

    /**
     * Shows at most the first three covers and rounds only the strip's outer bottom corners by
     * 8dp. The radii are passed as top-left, top-right, bottom-right, bottom-left. For example,
     * with two covers pic1 gets only its bottom-left corner rounded and pic2 only its
     * bottom-right. A null or empty list hides the whole container.
     */
    private fun bindVideoCovers(coverImageList: List<VideoModel>?) {
        if (coverImageList.isNullOrEmpty().not()) {
            picContainer.visible()
            FrescoImages.bindImage(pic1, coverImageList!![0].coverModel)
            // A single cover is the whole strip, so both of its bottom corners are rounded and the
            // other two slots are hidden.
            if (coverImageList.size == 1) {
                pic2.gone()
                pic3.gone()
                pic1.hierarchy?.roundingParams = RoundingParams().setCornersRadii(0f, 0f, ResUtil.dp2Px(8.0f).toFloat(), ResUtil.dp2Px(8.0f).toFloat())//设置圆角的半径
            } else if (coverImageList.size == 2) {
                pic1.hierarchy?.roundingParams = RoundingParams().setCornersRadii(0f, 0f, 0f, ResUtil.dp2Px(8.0f).toFloat())//设置圆角的半径
                pic2.hierarchy?.roundingParams = RoundingParams().setCornersRadii(0f, 0f, ResUtil.dp2Px(8.0f).toFloat(), 0f)//设置圆角的半径
                FrescoImages.bindImage(pic2, coverImageList[1].coverModel)
                pic2.visible()
                pic3.gone()
            } else {
                pic1.hierarchy?.roundingParams = RoundingParams().setCornersRadii(0f, 0f, 0f, ResUtil.dp2Px(8.0f).toFloat())//设置圆角的半径
                pic3.hierarchy?.roundingParams = RoundingParams().setCornersRadii(0f, 0f, ResUtil.dp2Px(8.0f).toFloat(), 0f)//设置圆角的半径
                // The middle cover sits between two others and gets no rounding. Clearing it here
                // drops any rounding a two-cover bind left on pic2.
                pic2.hierarchy?.roundingParams = null
                FrescoImages.bindImage(pic2, coverImageList[1].coverModel)
                pic2.visible()
                FrescoImages.bindImage(pic3, coverImageList[2].coverModel)
                pic3.visible()
            }
        } else {
            picContainer.gone()
        }
    }

    fun bindSubView(hashTagData: HashTagNewData?, contentView: View) {
        // The hashtag icon is a fixed drawable, so only the profile overload loads a remote
        // avatar.
        iconIv.setImageDrawable(ResUtil.getDrawable(com.ss.android.chat.R.drawable.hashtag_icon_yellow))
        if (hashTagData == null) {
            nameTv.text = ""
            describeTv.text = ""
        } else {
            nameTv.text = hashTagData.title
            // Builds the count line as the abbreviated video count, a space, then a string
            // resource.
            val videoText = String.format("%s %s", DisplayCountUtils.getDisplayCount(hashTagData.videoCnt), ResUtil.getString(R.string.jzr))
            describeTv.text = videoText
            bindVideoCovers(hashTagData.videos)
            contentView.onClick {
                // The double-click check is keyed by the clicked view's id, so fast repeat taps on
                // the same card open the page only once.
                if (!ClickUtils.isDoubleClick(it.id)) {
                    GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(itemView.context, "sslocal://hashtag_collection?id=${hashTagData.id}", "")
                    V3Utils.newEvent().put("share_letter_click_type", "hashtag").submit("pm_share_letter_click")
                }
            }
        }
    }

    fun bindSubView(profileData: ChatProfileData?, contentView: View) {
        // Keeps any rounding params the icon already has and only switches them to a circle; a new
        // set is made only when none exist.
        iconIv.hierarchy?.roundingParams = iconIv.hierarchy?.roundingParams?.also {
            it.setRoundAsCircle(true)
        } ?: RoundingParams().apply {
            setRoundAsCircle(true)
        }
        if (profileData == null) {
            nameTv.text = ""
            describeTv.text = ""
        } else {
            val user = profileData.user
            // Uses clusterFollowerCount when it is positive and otherwise falls back to
            // stats.followerCount, or 0. For example, a cluster count of 0 with stats of 120 shows
            // 120. A null user also yields 0.
            val followerCount = if (user?.clusterFollowerCount ?: 0 > 0) {
                user!!.clusterFollowerCount
            } else {
                user?.stats?.followerCount ?: 0
            }
            nameTv.text = profileData.user?.nickName
            val followText = String.format(ResUtil.getString(R.string.j_t), DisplayCountUtils.getDisplayCount(followerCount))
            describeTv.text = followText
            FrescoImages.bindImage(iconIv, profileData.user?.avatarMedium, R.drawable.ch0)
            bindVideoCovers(profileData.videos)
            contentView.onClick {
                if (!ClickUtils.isDoubleClick(it.id)) {
                    // The route's user_id comes from profileData.id, not from the nested user
                    // object.
                    SmartRouter.buildRoute(this.itemView.context, "//profile").withParam("user_id", profileData.id).open()
                    V3Utils.newEvent().put("share_letter_click_type", "profile").submit("pm_share_letter_click")
                }
            }

        }
    }

    companion object
}
