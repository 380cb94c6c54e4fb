/*
 * Logs a show event named comment_select_popup in the comment module, using the event page from
 * the list state and no action type.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

internal object MobOptionShowLambda : Function1<CommentListState, Unit> {

    override fun invoke(it: CommentListState) {
        V3Utils
                .newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, it.eventPage)
                .putModule("comment")
                .submit("comment_select_popup")
    }
}
