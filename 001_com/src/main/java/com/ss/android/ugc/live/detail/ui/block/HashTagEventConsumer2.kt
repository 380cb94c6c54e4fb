/*
 * Copies the media's hashtag title and id onto an event builder under hashtag_content and
 * hashtag_id, reading the hashtag once per field.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.V3Utils

import io.reactivex.functions.Consumer

internal class HashTagEventConsumer2(private val media: Media) : Consumer<V3Utils.EventBuilder> {

    override
    fun accept(event: V3Utils.EventBuilder) {
        event.put("hashtag_content", media.getHashTag().title)
        event.put("hashtag_id", media.getHashTag().id)
    }
}
