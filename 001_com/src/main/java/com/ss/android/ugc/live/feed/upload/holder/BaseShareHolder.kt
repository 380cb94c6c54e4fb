/*
 * Binds an upload cell that offers to share the uploaded media before it collapses into a plain
 * video cell. showInfo chooses one of three states: already treated as video, with both panels
 * hidden; share enabled, with a share panel holding text and platform icons; or share disabled,
 * with the other panel shown. Tapping either panel, or starting a share, collapses the cell
 * through showAsVideoCell. Subclasses supply a share item and a click report for each platform.
 * Every method reads item, which BaseUploadHolder.bind sets before showCover and showInfo run.
 */
package com.ss.android.ugc.live.feed.upload.holder

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.share.Share
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.IShareItem
import com.ss.android.ugc.core.model.share.ShareConstants
import com.ss.android.ugc.core.model.share.ShareableMedia
import com.ss.android.ugc.core.share.ShareRemindPrefs
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.upload.ShareIconLayout
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService

abstract class BaseShareHolder(view: View, publishNotifyService: PublishNotifyService,
                               var shareRequestViewModel: ShareRequestViewModel,
                               var share: Share, var jumper: DetailIntentFactory,
                               var feedDataManager: FeedDataManager) : BaseUploadHolder(view, publishNotifyService) {

    /**
     * Returning null for a platform makes share() return without doing anything.
     */
    abstract fun getShareItem(@ShareConstants.SharePlatform platform: String): IShareItem?

    abstract fun mocShareClick(@ShareConstants.SharePlatform platform: String, media: Media)

    override fun showCover() {
        itemView.findViewById<HSImageView>(R.id.el2).apply {
            // The same radius of 2 goes to the image loader and to the view's corner rounding.
            ImageLoadUtils.loadImageWithCornersRadius(this, item.media?.cover(), 2)
            CornerUtils.roundCorner(itemView.findViewById(R.id.el2), 2)
            setOnClickListener {
                // A tap does nothing unless the item is marked isTransToVideo and has media.
                if (item.isTransToVideo && item.media != null) {
                    playVideo()
                }
            }
        }
    }

    override fun showInfo() {
        // The flag is stored on the item, so rebinding a recycled holder keeps the collapsed
        // state.
        if (item.isTreatAsVideo) {
            showAsVideoCell()
        } else {
            if (item.media?.shareEnable == true) {
                itemView.findViewById<RelativeLayout>(R.id.gej)?.visibility = View.VISIBLE
                itemView.findViewById<FrameLayout>(R.id.fvg)?.visibility = View.GONE
                // Tapping the share panel dismisses it and shows the plain video cell.
                itemView.findViewById<RelativeLayout>(R.id.gej).setOnClickListener {
                    showAsVideoCell()
                }

                // The label is overwritten only when shareText is non-empty.
                if (!TextUtils.isEmpty(item.media?.shareText)) {
                    itemView.findViewById<RelativeLayout>(R.id.gej).findViewById<TextView>(R.id.f9m).text = item.media?.shareText
                }
                // Each platform icon passes its view to share(), which reads the platform from
                // that view's tag.
                itemView.findViewById<ShareIconLayout>(R.id.gei).setShareInterface { share(it) }

            } else {
                itemView.findViewById<RelativeLayout>(R.id.gej)?.visibility = View.GONE
                itemView.findViewById<FrameLayout>(R.id.fvg)?.visibility = View.VISIBLE
                itemView.findViewById<FrameLayout>(R.id.fvg).setOnClickListener {
                    showAsVideoCell()
                }
            }
        }
    }


    fun showAsVideoCell() {
        // The flag is set on the item, so later binds of the same item go straight to the video
        // state.
        item.isTreatAsVideo = true
        itemView.findViewById<RelativeLayout>(R.id.gej)?.visibility = View.GONE
        itemView.findViewById<FrameLayout>(R.id.fvg)?.visibility = View.GONE
    }

    fun playVideo() {
        // Opens the detail screen from the UPLOAD_BOX store, zooming from this cell.
        jumper.withStore(itemView.context, FeedDataManager.FeedDataKeys.UPLOAD_BOX, item.media, "video", "")
                .zoomView(itemView)
                .jump()
    }

    fun share(v: View) {
        val media = item.media
        // Sharing needs both the media and its videoModel.
        if (media == null || media.videoModel == null) return
        val videoIShareAble = ShareableMedia(item.media, "item_follow")
        // The platform key is stored on the view as a tag under the view's own id.
        val channel = v.getTag(v.id) as String
        if (getShareItem(channel) == null) return
        ShareRemindPrefs.setVideoShareRemindPopupPage("moment")
        shareRequestViewModel.share(item.media, itemView.context, "video")
        // mocShareClick runs in the first callback, which is passed to share.share.
        share.share(ActivityUtils.getActivity(itemView), getShareItem(channel)?.key, videoIShareAble, "", "", {
            mocShareClick(channel, item.media!!)
        }, {})
        // After 300 ms the cell collapses to the video state, whatever the share outcome.
        itemView.postDelayed({ showAsVideoCell() }, 300)
    }

    companion object
}
