/*
 * A reducer that publishes the given list as a hotGif event only when gif input mode is on;
 * otherwise hotGif stays unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.live.ac.utils.isTrue

private class HotGifReducer<T>(private val list: ArrayList<T>) : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState): CommentListState {
        return state.copy(hotGif = if (state.gifInputMode.isTrue()) Event(list) else state.hotGif)
    }
}
