/*
 * Gives a reflective property handle for CommentListState.commentShowEvent, whose getter returns
 * an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object CommentShowEventProperty : PropertyReference1Impl(CommentListState::class, "commentShowEvent", "getCommentShowEvent()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * Any receiver that is not a CommentListState fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).commentShowEvent
}
