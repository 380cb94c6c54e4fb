/*
 * Reports a video_show event for a media feed item. The page name comes from the extras map passed
 * in through setExtra, and the event carries the play duration and whether the cover image had
 * loaded. Items that are not Media send nothing.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.ui

import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.VideoModel
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.search.service.MobService

class VideoShowReporter : MobService {
    /**
     * Null until setExtra is called; until then the event page falls back to an empty string.
     */
    private var extra: Map<String, String>? = null

    override fun setExtra(extra: Map<String, String>) {
        this.extra = extra
    }

    override fun mobOnVideoShowEvent(item: FeedItem?, playDuration: Long) {
        reportVideoShow(item, playDuration)
    }

    private fun reportVideoShow(feedItem: FeedItem?, playDuration: Long) {

        val data = feedItem?.item

        if (data is Media) {
            var cover: ImageModel? = null
            if (data.getVideoModel() != null) {
                val videoModel = data.videoModel
                // The medium cover is used when the video model's cover type is MEDIUM, else the
                // default cover; with no video model, cover stays null and load_success is 0.
                cover = if (videoModel!!.coverType == VideoModel.CoverType.MEDIUM)
                    data.getVideoModel().coverMediumModel
                else
                    data.getVideoModel().coverModel
            }
            var isLoaded = false
            if (cover != null) {
                isLoaded = cover.isImageLoaded
            }

            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", extra?.get("event_page") ?: "")
                    .put("time", playDuration)
                    .put("load_success", if (isLoaded) 1 else 0)
                    .with(data)
                    .submit("video_show")
        }
    }

}
