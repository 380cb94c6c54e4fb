/*
 * Feed card for an upload that failed. It shows the local thumbnail with rounded corners and wires
 * a retry button and a delete button, both of which hand the item back to PublishNotifyService.
 */
package com.ss.android.ugc.live.feed.upload.holder

import android.view.View
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService
import java.util.HashMap

internal class VideoUploadFailedHolder(view: View, publishNotifyService: PublishNotifyService) : BaseUploadHolder(view, publishNotifyService){
    override fun showCover() {
        // The thumbnail is read from a local file path held by the item.
        ImageLoadUtils.loadSdcardImage(itemView.findViewById<HSImageView>(R.id.el2), item.thumb, 2f)
        CornerUtils.roundCorner(itemView.findViewById<HSImageView>(R.id.el2), 2)
    }

    override fun showInfo() {
        itemView.findViewById<TextView>(R.id.g8_).setOnClickListener {
            retry()
        }
        itemView.findViewById<TextView>(R.id.emv).setOnClickListener {
            delete()
        }
    }

    /**
     * Logs the retry tap first, including vid only when the item has a media, so the event fires
     * even when offline.
     */
    fun retry(){
        val map = HashMap<String, String>()
        val media = item.media
        if (media != null) {
            map["vid"] = media.id.toString()
        }
        EventLogger.onEventV3("video_publish_fail_retry", map)

        // Without a network connection only a toast is shown, and the retry is not passed on to
        // the service.
        if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
            IESUIUtils.displayToast(itemView.context, R.string.k1v)
        } else {
            publishNotifyService.notifyPublishRetry(item)
        }
    }

    fun delete(){
        publishNotifyService.notifyVideoRemove(item)
    }
}
