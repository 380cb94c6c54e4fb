/*
 * Gives a reflective property handle for CommentListState.commentInputInfo, which its getter
 * signature types as an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object CommentInputInfoProperty : PropertyReference1Impl(CommentListState::class, "commentInputInfo", "getCommentInputInfo()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * Any receiver of another type fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).commentInputInfo
}
