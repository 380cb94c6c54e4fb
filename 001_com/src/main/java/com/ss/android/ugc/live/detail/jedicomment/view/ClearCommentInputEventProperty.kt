/*
 * Gives a reflective property handle for CommentListState.clearCommentInputEvent, which the
 * recorded getter signature types as an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object ClearCommentInputEventProperty : PropertyReference1Impl(CommentListState::class, "clearCommentInputEvent", "getClearCommentInputEvent()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * The state is read directly; a receiver of any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).clearCommentInputEvent
}
