/*
 * Reducer that queues a showToast Event holding the string resource j0z, with other fields
 * unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal val JediCommentViewModelSendCommentClick15: (CommentListState.() -> CommentListState) = {
        copy(showToast = Event(com.ss.android.ugc.boom.R.string.j0z))
    }
