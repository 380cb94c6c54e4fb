/*
 * Adds the chat_topic_id value from the observer's widget data center to an event builder, using
 * an empty string when it is absent.
 */
package com.ss.android.ugc.flame.flamepannel

import com.ss.android.ugc.core.utils.V3Utils

import io.reactivex.functions.Consumer

internal class ChatTopicConsumer(private val observer : SendResultObserver) : Consumer<V3Utils.EventBuilder> {
    override fun accept(builder: V3Utils.EventBuilder) {
        builder.put("chat_topic_id", observer.widget.dataCenter.get("chat_topic_id", ""))
    }
}
