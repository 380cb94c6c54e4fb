/*
 * Overrides two hooks of BaseShareHolder for an uploaded-video feed card. Share items are looked
 * up by platform key from the share component of the combination graph. Each share click is
 * reported as an upload_share event with a platform label and the media id.
 */
package com.ss.android.ugc.live.feed.upload.holder

import android.view.View
import com.ss.android.ugc.core.depend.share.Share
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.IShareItem
import com.ss.android.ugc.core.model.share.ShareConstants
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService

class VideoShareHolder(
    view: View,
    publishNotifyService: PublishNotifyService,
    shareRequestViewModel: ShareRequestViewModel,
    share: Share,
    jumper: DetailIntentFactory,
    feedDataManager: FeedDataManager) : BaseShareHolder(view, publishNotifyService, shareRequestViewModel, share, jumper, feedDataManager) {
    override fun getShareItem(@ShareConstants.SharePlatform sharePlatform: String): IShareItem? {
        return GraphProvider.combinationGraph().provideShare().getShareItem(sharePlatform)
    }

    override fun mocShareClick(@ShareConstants.SharePlatform sharePlatform: String, media: Media) {
        // Translates the platform key into the logged label. Most keys pass through unchanged, but
        // "kakao_talk" becomes "kakaotalk" and "ins" becomes "instagram". Any other key gives an
        // empty label, and the event is still logged.
        val event = when (sharePlatform) {
            "kakao_talk" -> {
                "kakaotalk"
            }
            "line" -> {
                "line"
            }
            "messenger" -> {
                "messenger"
            }
            "ins" -> {
                "instagram"
            }
            "whatsapp" -> {
                "whatsapp"
            }
            "facebook" -> {
                "facebook"
            }
            "twitter" -> {
                "twitter"
            }
            "youtube" -> {
                "youtube"
            }
            "whatsapp_story" -> {
                "whatsapp_story"
            }
            else -> ""
        }
        // The media id is passed alongside the label, with a fixed 0L as the last argument.
        EventLogger.onEvent(itemView.context, "upload_share", event, media.id, 0L)
    }
}
