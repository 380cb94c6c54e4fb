/*
 * A reducer that emits a one-off followAuthorToast event holding a string resource id to display.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.jedi.Event

internal object FollowAuthorToastReducer : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState) = state.copy(followAuthorToast = Event(R.string.jpt))
}
