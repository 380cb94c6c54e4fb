/*
 * Logs a click event named pm_comment_delete in the comment module, tagged with the given action
 * type and the event page taken from the list state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

internal class MobDeleteClickLambda(private val actionType: String) : Function1<CommentListState, Unit> {

    override fun invoke(it: CommentListState) {
        V3Utils
                .newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, it.eventPage)
                .putModule("comment")
                .putActionType(actionType)
                .submit("pm_comment_delete")
    }
}
