/*
 * Adds the media's music name and id to an event builder under the music and music_id keys,
 * fetching the music once per field.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.V3Utils

import io.reactivex.functions.Consumer

internal class MusicEventConsumer(private val media: Media) : Consumer<V3Utils.EventBuilder> {

    override
    fun accept(event: V3Utils.EventBuilder) {
        event.put("music", media.getMusic().musicName)
        event.put("music_id", media.getMusic().id)
    }
}
