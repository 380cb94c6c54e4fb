/*
 * Reducer that emits a one-shot publishing-tip Event holding a string resource id;
 * PublishingTipsAction applies it.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.jedi.Event

internal object ShowPublishingTipState : (CommentListState) -> CommentListState {

    override fun invoke(state: CommentListState): CommentListState =
        state.copy(publishingTips = Event(R.string.jtt))
}
