/*
 * Chooses which cover image a playable item shows, switching to its video's first frame when the
 * draw-cover setting asks for that.
 */
package com.ss.android.ugc.live.setting.model

import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.live.setting.PlaybackSettingKeys

/**
 * Returns null if the receiver or its videoModel is null; otherwise videoCoverImage, replaced only
 * when firstFrame exists and isFirstStream returns true.
 */
fun IPlayable?.getCoverToShow(isDiffStream: Boolean): ImageModel? {
    return this?.videoModel?.let {
        var cover: ImageModel? = videoCoverImage
        it.firstFrame?.let { firstFrame ->
            val needFirst = PlaybackSettingKeys.DRAW_COVER_CONFIG.value.isFirstStream(isDiffStream)
            if (needFirst) cover = firstFrame
        }
        cover
    }
}
