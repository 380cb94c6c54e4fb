/*
 * Copies the state and replaces hotGif with a new Event holding the given list only when
 * gifInputMode is true according to isTrue; otherwise hotGif keeps its previous value.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.live.ac.utils.isTrue

class HotGifUpdate(private val list: ArrayList<*>) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(
        hotGif = (state.gifInputMode.isTrue()).let { inGif ->
            if (inGif) Event(list)
            else state.hotGif
        }
    )
}
