/*
 * Reducer that queues a showToast Event holding the string resource k0t, with other fields
 * unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal val JediCommentViewModelSendCommentClick12: (CommentListState.() -> CommentListState) = {
        copy(showToast = Event(com.ss.android.ugc.boom.R.string.k0t))
    }
