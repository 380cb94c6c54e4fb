/*
 * Gives a reflective property handle for CommentListState.commentInputHint, a String value.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object CommentInputHintProperty : PropertyReference1Impl(CommentListState::class, "commentInputHint", "getCommentInputHint()Ljava/lang/String;") {
    /**
     * A receiver that is not a CommentListState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).commentInputHint
}
