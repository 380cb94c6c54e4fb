/*
 * Gives a reflective property handle for CommentListState.refreshCommentUIEvent, which the getter
 * signature types as an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object RefreshCommentUIEventProperty : PropertyReference1Impl(CommentListState::class, "refreshCommentUIEvent", "getRefreshCommentUIEvent()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * Any receiver of another type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).refreshCommentUIEvent
}
