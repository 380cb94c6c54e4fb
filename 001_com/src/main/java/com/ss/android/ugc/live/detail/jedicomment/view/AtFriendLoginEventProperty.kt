/*
 * Gives a reflective property handle for CommentListState.atFriendLoginEvent, which the getter
 * signature types as an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object AtFriendLoginEventProperty : PropertyReference1Impl(CommentListState::class, "atFriendLoginEvent", "getAtFriendLoginEvent()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * A receiver of any other type fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).atFriendLoginEvent
}
