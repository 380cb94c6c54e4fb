/*
 * Shows one video being published as a feed row: a cover from a local file, a status text, a
 * progress bar, and delete and retry buttons. bind stores the FeedItem and updates the views only
 * when it wraps an UploadItem. When the upload status is SUCCESS, the holder sends the feed item
 * to PublishNotifyService and leaves the views as they are. Synthesizing and uploading hide the
 * buttons, and any other status shows the failure text with both buttons. Delete and retry pass
 * the item on to the same service.
 */
package com.ss.android.ugc.live.follow.recommend.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.widgets.customviews.AnimateHorizontalProgressBar
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService

class UploadItemViewHolder(itemView: View, val publishNotifyService: PublishNotifyService) :
    BaseViewHolder2<FeedItem>(itemView) {

    private val coverView: HSImageView
    private val publishText: TextView
    private val deleteView: View
    private val refreshView: View
    private val progressBar: AnimateHorizontalProgressBar

    /**
     * Set only when bind receives an UploadItem; delete, retry and showCover read it, so calling
     * them before such a bind throws UninitializedPropertyAccessException.
     */
    lateinit var item: UploadItem
    private var feedItem: FeedItem? = null

    private val tag = UploadItemViewHolder::class.java.simpleName

    init {
        coverView = itemView.findViewById(R.id.g00)
        publishText = itemView.findViewById(R.id.g2u)
        deleteView = itemView.findViewById(R.id.emy)
        refreshView = itemView.findViewById(R.id.g79)
        progressBar = itemView.findViewById(R.id.e44)

        itemView.setBackgroundColor(Color.WHITE)
    }

    fun delete() {
        publishNotifyService.notifyVideoRemove(item)
    }

    fun showCover() {
        FrescoImages.loadSdcardImage(coverView, item.thumb)
    }

    fun retry() {
        val extras = HashMap<String, String>()
        val media = item.media
        if (media != null) {
            extras["vid"] = media.id.toString()
        }

        // When offline, retry shows a toast and returns without notifying the service.
        if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
            IESUIUtils.displayToast(itemView.context, R.string.k1v)
            return
        }

        publishNotifyService.notifyPublishRetry(item)
    }

    private fun setUpSlideFling() {
        // The listeners are set again on each bind and replace the earlier ones.
        deleteView.setOnClickListener(ViewClickListener { delete() })
        refreshView.setOnClickListener(ViewClickListener { retry() })

        var progress = item.progress
        val uploadStatus = item.uploadStatus
        if (uploadStatus == UploadItem.UploadStatus.SUCCESS) {
            // On success no view is updated, and the progress bar keeps its earlier value.
            publishNotifyService.notifySuccess(feedItem)
        } else {
            when (uploadStatus) {
                UploadItem.UploadStatus.SYNTHING -> {
                    publishText.text = ResourceUtils.getString(R.string.lvm)
                    deleteView.visibility = View.INVISIBLE
                    refreshView.visibility = View.INVISIBLE
                }
                UploadItem.UploadStatus.UPLOADING -> {
                    // Clamps the value before it is shown, e.g. 130 becomes 100 and -5 becomes 0.
                    if (progress < 0)
                        progress = 0
                    if (progress > 100)
                        progress = 100
                    publishText.text = ResourceUtils.getString(R.string.j2w, progress)
                    deleteView.visibility = View.INVISIBLE
                    refreshView.visibility = View.INVISIBLE
                }
                else -> {
                    publishText.text = ResourceUtils.getString(R.string.j2v)
                    deleteView.visibility = View.VISIBLE
                    refreshView.visibility = View.VISIBLE
                }
            }
            // Only the UPLOADING branch clamps progress; the other non-success branches pass
            // item.progress through unchanged.
            progressBar.setProgress(progress)
        }
    }

    override fun bind(data: FeedItem?, position: Int) {
        feedItem = data
        // For any other item type, feedItem is still stored, but the views keep whatever they
        // showed before.
        if (data?.item is UploadItem) {
            item = data.item as UploadItem
            showCover()
            setUpSlideFling()
        }

    }

    companion object
}
