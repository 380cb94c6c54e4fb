/*
 * Reducer that queues a showToast Event holding string resource j0r, the same state change as
 * SendCommentClick13.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal val JediCommentViewModelSendCommentClick14: (CommentListState.() -> CommentListState) = {
        copy(showToast = Event(com.ss.android.ugc.boom.R.string.j0r))
    }
