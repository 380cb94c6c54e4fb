/*
 * Reducer that sets commentLayoutTitle to string resource jnc. The string is looked up through
 * ResourceUtils each time the reducer runs.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

internal object UpdateCommentLayoutTitleReducer1 : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) =
            state.copy(commentLayoutTitle = ResourceUtils.getString(R.string.jnc))
}
