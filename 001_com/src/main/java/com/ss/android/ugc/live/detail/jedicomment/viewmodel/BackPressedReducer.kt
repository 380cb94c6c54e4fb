/*
 * Reducer that returns a copy of the comment list state whose input panel status event asks for
 * every panel to be hidden.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper

object BackPressedReducer : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState): CommentListState  {
        return state.copy(inputPanelStatus = Event(data = EmojiPanelHelper.PanelStatus.ALL_HIDE))
    }
}
