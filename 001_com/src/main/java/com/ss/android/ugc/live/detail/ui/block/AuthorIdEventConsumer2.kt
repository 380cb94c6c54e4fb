/*
 * Stamps the media author's id onto an event builder as its user id each time the consumer is
 * called.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.V3Utils

import io.reactivex.functions.Consumer

internal class AuthorIdEventConsumer2(private val media: Media) : Consumer<V3Utils.EventBuilder> {

    override
    fun accept(event: V3Utils.EventBuilder) {
        event.putUserId(media.author.id)
    }
}
