/*
 * Reducer that sets commentLayoutTitle to string resource ji8, the same title that
 * UpdateCommentLayoutTitleReducer4 produces, looked up on each run.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

internal object UpdateCommentLayoutTitleReducer5 : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) =
            state.copy(commentLayoutTitle = ResourceUtils.getString(R.string.ji8))
}
