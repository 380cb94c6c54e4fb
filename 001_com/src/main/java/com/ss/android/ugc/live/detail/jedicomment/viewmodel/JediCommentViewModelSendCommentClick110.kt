/*
 * Reducer that emits a Unit Event as openCameraWithCurrentVideo and copies every other field
 * unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal val JediCommentViewModelSendCommentClick110: (CommentListState.() -> CommentListState) = {
        copy(openCameraWithCurrentVideo = Event(Unit))
    }
