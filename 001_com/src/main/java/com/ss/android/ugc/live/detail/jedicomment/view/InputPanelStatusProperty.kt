/*
 * Gives a reflective property handle for CommentListState.inputPanelStatus, which the getter
 * signature types as an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object InputPanelStatusProperty : PropertyReference1Impl(CommentListState::class, "inputPanelStatus", "getInputPanelStatus()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * A receiver of any other type fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).inputPanelStatus
}
