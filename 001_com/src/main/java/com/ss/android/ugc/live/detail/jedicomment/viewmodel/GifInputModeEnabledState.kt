/*
 * Builds the state for entering GIF input mode: it copies both flags from SetGifInputModeState and
 * swaps the hint for the GIF search prompt.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResUtil

internal class GifInputModeEnabledState(private val outer: SetGifInputModeState) :
    (CommentListState) -> CommentListState {

    override fun invoke(state: CommentListState): CommentListState {
        // commentInputInfo is left alone; the text is saved on the view model before this runs.
        return state.copy(
            gifInputEnabled = outer.enable,
            gifInputVisible = outer.gifIconVisible,
            commentInputHint = ResUtil.getString(R.string.search_gif)
        )
    }
}
