/*
 * Feed card for an upload in progress. It shows the local thumbnail with rounded corners and sets
 * a status line from the item's upload status: a fixed text for SYNTHING and a percentage for
 * UPLOADING.
 */
package com.ss.android.ugc.live.feed.upload.holder

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService

internal class VideoUploadingHolder(view: View, publishNotifyService: PublishNotifyService) : BaseUploadHolder(view, publishNotifyService){
    override fun showCover() {
        ImageLoadUtils.loadSdcardImage(itemView.findViewById<HSImageView>(R.id.el2), item.thumb, 2f)
        CornerUtils.roundCorner(itemView.findViewById<HSImageView>(R.id.el2), 2)
    }

    override fun showInfo() {
        // A null status, or any status other than these two, leaves the status text as it was.
        item.uploadStatus?.let {
            when(it) {
                UploadItem.UploadStatus.SYNTHING ->
                    itemView.findViewById<TextView>(R.id.f9m).setText(R.string.lvm)
                UploadItem.UploadStatus.UPLOADING ->{
                    // Clamps progress to 0..100 before formatting, so 130 shows as 100% and -5
                    // shows as 0%.
                    val progress = Math.max(0, Math.min(100, item.progress))
                    itemView.findViewById<TextView>(R.id.f9m).text = ResourceUtils.getString(R.string.lsz, "${progress}%")
                }
                else -> {}
            }
        }
    }
}
