/*
 * Reducer that sets the comment list title to another fixed string resource, leaving all other
 * fields unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResUtil

internal object NormalTitleState: (CommentListState) -> CommentListState {

    override fun invoke(state: CommentListState): CommentListState =
        state.copy(title = ResUtil.getString(R.string.jnc))
}
