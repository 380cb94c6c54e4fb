/*
 * Maps a Media to its id, supplying video_id for the seek event.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.arch.core.util.Function
import com.ss.android.ugc.core.model.media.Media

object MediaIdFunction : Function<Media, Long> {
    override fun apply(m: Media): Long {
        return m.id
    }
}
