/*
 * Binds a FeedItem that carries a Media into a grid card showing the author avatar, the title, a
 * tag label, a count line and a cover sized to half the screen width. bind stores the item and
 * media in fields that bindVideoCover and the click body read later, so both act on the most
 * recently bound item. The bundle's "page_type" is read once at construction and decides whether
 * the count line shows a useful count with an icon or the like count. onClick hands every click to
 * FindSubPageClickLancet; a cover click opens the detail screen and an avatar click opens the
 * author's profile.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.holder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholders
import com.ss.android.ugc.live.feed.util.FeedCoverHeightUtils
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity

/**
 * @desc 发现二级页面卡片
 */
class FindSubPageVideoHolder(itemView: View, val mDetailActivityJumper: DetailIntentFactory,
                             val feedDataKey: FeedDataKey?, val bundle: Bundle?) :
        BaseViewHolder2<FeedItem>(itemView), View.OnClickListener {
    val videoCover: ImageView = itemView.findViewById<HSImageView>(R.id.h4t)
    val userAvater: HSImageView = itemView.findViewById(R.id.h29)
    val videoTitle: TextView = itemView.findViewById(R.id.h5v)
    val likeNum: TextView = itemView.findViewById(R.id.eoe)
    val labelTv: TextView = itemView.findViewById(R.id.axd)
    private var media: Media? = null
    private var feedItem: FeedItem? = null
    private val context: Context = itemView.context
    /**
     * Fixed for the holder's lifetime. A null bundle gives null == 2, and a missing key reads as
     * 0, so both cases fall back to the like count.
     */
    private val showUsefulCount = bundle?.getInt("page_type") == 2

    @Suppress("FINAL_UPPER_BOUND")
    @SuppressLint("SetTextI18n")
    override fun bind(data: FeedItem?, position: Int) {
        // Null or non-Media items return before any view is touched, so a recycled holder keeps
        // showing the previous item and keeps its stored fields.
        if (data == null || data.item !is Media) {
            return
        }
        feedItem = data
        media = data.item as Media
        val u = media!!.author

        FrescoImages.bindAvatar(userAvater, u.avatarMedium)

        if (showUsefulCount) {
            bindUsefulCount(media)
        } else {
            bindDiggCount(media)
        }
        videoTitle.text = media?.title()

        // Both listeners are this holder; the click body tells the two views apart by view id.
        videoCover.setOnClickListener(this)
        userAvater.setOnClickListener(this)
        bindVideoCover()
        labelTv.text = media?.findPageAdminInfo?.getTag()
        // The label is hidden when the tag is null or empty, so no blank label takes up space.
        labelTv.visibility = if (TextUtils.isEmpty(media?.findPageAdminInfo?.getTag())) View.GONE
        else View.VISIBLE
    }

    protected fun bindVideoCover() {
        // Two columns share the screen width minus one padding. For example, a 1080 px screen with
        // sPadding 3 gives (1080 - 3) / 2 = 538 px after integer division; the height is then
        // derived from that width.
        val width = (ResourceUtils.getScreenWidth() - sPadding) / 2
        val height = FeedCoverHeightUtils.getCoverHeightAB(media, width)
        setCoverSize(width, height)
        // Without a video model the cover is still resized, but no image is loaded.
        if (media?.videoModel != null) {
            val coverModel = media!!.videoModel.coverModel
            ImageLoadUtils.loadImage(videoCover, coverModel, width, height)
            // Sets the view background to a placeholder colour derived from the cover model's
            // avgColor.
            if (media!!.videoModel?.coverModel != null) {
                videoCover.setBackgroundDrawable(FeedPlaceholders.getPlaceholderColor(media!!.videoModel.coverModel.avgColor))
            }
        }
    }

    private fun bindDiggCount(m: Media?) {
        val t = m?.itemStats
        t?.let {
            var diggCount = it.diggCount
            // A zero count uses INVISIBLE rather than GONE, so the view keeps its space. When
            // itemStats is null, the view is left as it was.
            if (diggCount == 0) {
                likeNum.visibility = View.INVISIBLE
            } else {
                likeNum.visibility = View.VISIBLE
            }
            likeNum.text = DisplayCountUtils.getDisplayCount(diggCount)
        }
    }

    private fun bindUsefulCount(m: Media?) {
        // Puts the drawable at the start of the text. bindDiggCount never clears it, and that
        // causes no mismatch because showUsefulCount cannot change for a holder.
        var usefulComplexDrawable = ResourceUtils.getDrawable(R.drawable.x0)
        likeNum.setCompoundDrawablesWithIntrinsicBounds(usefulComplexDrawable, null, null, null)
        // A missing media or usefulNum counts as 0. The display form of the count is inserted into
        // the string resource template.
        val useful = m?.usefulNum ?: 0L
        var usefulStr = String.format(
                ResourceUtils.getString(R.string.d7b),
                DisplayCountUtils.getDisplayCount(useful)
        )
        likeNum.text = usefulStr
    }

    // Click handling body; onClick reaches it through the click lancet.
    @SuppressLint("NonConstantResourceId")
    fun `FindSubPageVideoHolder__onClick$___twin___`(view: View) {
        // Passes the stored feed item and the bundle's "event_page" to the detail jumper. It also
        // passes the feed key label as the v1 source and the cover as the zoom view.
        if (view.id == R.id.h4t) {
            mDetailActivityJumper.with(itemView.context, feedDataKey, feedItem,
                    bundle?.getString("event_page"))
                    .v1Source(feedDataKey?.label)
                    .zoomView(videoCover)
                    .jump()
        } else if (view.id == R.id.h29 || view.id == R.id.h34) {
            // Falls back to author id 0 when the media or author is missing.
            UserProfileActivity.startActivity(context, media?.author?.id ?: 0L,
                    media?.author?.encryptedId, "", false, false)
        }
    }

    private fun setCoverSize(width: Int, height: Int) {
        val layoutParams = videoCover.getLayoutParams()
        // Layout params are reassigned only when the size changes, which avoids requesting a new
        // layout on every bind.
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width
            layoutParams.height = height
            videoCover.scaleType = ImageView.ScaleType.CENTER_CROP
            videoCover.layoutParams = layoutParams
        }
    }

    companion object {
        @JvmField
        var sPadding = ResourceUtils.dp2Px(1f)
    }

    override fun onClick(view: View?) {
        FindSubPageClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view)
    }
}
