/*
 * Gives a reflective property handle for CommentListState.publishSuccessEvent, which the recorded
 * getter signature types as an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object PublishSuccessEventProperty : PropertyReference1Impl(CommentListState::class, "publishSuccessEvent", "getPublishSuccessEvent()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * A receiver that is not a CommentListState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).publishSuccessEvent
}
