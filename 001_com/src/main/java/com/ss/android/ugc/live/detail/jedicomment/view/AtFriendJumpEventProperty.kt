/*
 * Gives a reflective property handle for CommentListState.atFriendJumpEvent; its JVM getter
 * signature says the value is an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object AtFriendJumpEventProperty : PropertyReference1Impl(CommentListState::class, "atFriendJumpEvent", "getAtFriendJumpEvent()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * The unchecked cast makes any receiver that is not a CommentListState throw
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).atFriendJumpEvent
}
