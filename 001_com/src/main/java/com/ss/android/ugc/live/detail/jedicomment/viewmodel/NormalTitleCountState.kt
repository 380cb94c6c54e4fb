/*
 * Reducer that sets the title to a formatted string resource, passing curCount as its argument;
 * for example, 3 is formatted into that string.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResUtil

internal class NormalTitleCountState(private val curCount: Int): (CommentListState) -> CommentListState {

    override fun invoke(state: CommentListState): CommentListState =
        state.copy(title = ResUtil.getString(R.string.j16, curCount))
}
