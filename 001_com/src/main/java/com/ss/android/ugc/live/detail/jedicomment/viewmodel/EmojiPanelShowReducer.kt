/*
 * A reducer that returns a copy of the comment list state whose input panel status is a new
 * EMOJI_SHOW event.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper

internal object EmojiPanelShowReducer : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState) = state.copy(inputPanelStatus = Event(EmojiPanelHelper.PanelStatus.EMOJI_SHOW))
}
