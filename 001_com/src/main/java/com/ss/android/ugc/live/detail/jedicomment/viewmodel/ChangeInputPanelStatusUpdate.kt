/*
 * Copies the comment list state, wrapping the emoji panel status supplied at construction in a new
 * inputPanelStatus Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper

class ChangeInputPanelStatusUpdate(private val panelStatus: EmojiPanelHelper.PanelStatus) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(inputPanelStatus = Event(panelStatus))
}
