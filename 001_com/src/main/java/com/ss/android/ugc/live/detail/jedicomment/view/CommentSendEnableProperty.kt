/*
 * Gives a reflective property handle for CommentListState.commentSendEnable, which the getter
 * signature types as an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object CommentSendEnableProperty : PropertyReference1Impl(CommentListState::class, "commentSendEnable", "getCommentSendEnable()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * A receiver of any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).commentSendEnable
}
