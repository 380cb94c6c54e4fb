/*
 * Shows a video's cover image in a media item and resizes the item's content view to match before
 * the image loads. Binding does nothing when the media has no video model, which leaves the
 * earlier size and image in place.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits

import android.content.Context
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.VideoModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleMediaViewHolder

class VideoCoverViewUnit(context: Context, parent: ViewGroup): CircleMediaViewHolder(context, parent) {
    companion object {
        /**
         * Both pixel sizes are computed once and shared by every instance.
         */
        private val sidePadding = ResourceUtils.dp2Px(72F)
        private val gapPx = ResourceUtils.dp2Px(4F)
    }
    private val coverView: HSImageView
    init {
        coverView = parent.findViewById(R.id.h4t)
    }

    override fun getLayoutId(): Int {
        return R.layout.bpt
    }

    // Sizes the cover from the video's aspect ratio, clamped to [0.625, 1.6]
    private fun adjustCoverSize(model: VideoModel) {
        val ratio = 1F * model.width / model.height
        val lastRatio = Math.min(1.6F, Math.max(0.625F, ratio))
        // For example, with a 1080px screen, a 216px side padding and a 12px gap, a landscape
        // video gets 864px. A portrait or square video gets (1080 - 216 + 24) * 2/3 + 12, which is
        // 604px.
        val width = if (ratio > 1) {
            ResourceUtils.getScreenWidth() - sidePadding
        } else {
            val doubleGapPx = gapPx * 2
            val buttomWidth = ResourceUtils.getScreenWidth() - sidePadding + doubleGapPx
            (buttomWidth * 0.6666667F + gapPx).toInt()
        }
        // This value is the height. With a 0.5 ratio clamped to 0.625, a 604px width gives 966.4,
        // which truncates to 966px. The clamp keeps the height between width / 1.6 and width /
        // 0.625.
        val top = width / lastRatio
        val layoutParams = contentView.layoutParams
        layoutParams.width = width
        layoutParams.height = top.toInt()
        contentView.layoutParams = layoutParams
    }

    override fun bind(data: Media, pos: Int) {
        data.videoModel?.let {
            adjustCoverSize(it)
            FrescoImages.load(it.coverModel).bmp565(true).into(coverView)
        }
    }
}
