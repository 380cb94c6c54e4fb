/*
 * Reducer that copies the state with an input panel status event asking for the keyboard panel to
 * be shown.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper

object ImeIvClickReducer : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState): CommentListState {
        return state.copy(inputPanelStatus = Event(data = EmojiPanelHelper.PanelStatus.IME_SHOW))
    }
}
