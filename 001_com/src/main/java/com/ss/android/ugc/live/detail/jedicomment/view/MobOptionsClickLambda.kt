/*
 * Logs a click event under the same comment_select_popup name as the show event, in the comment
 * module. It carries the given action string and the list state's event page.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

internal class MobOptionsClickLambda(private val action: String) : Function1<CommentListState, Unit> {

    override fun invoke(it: CommentListState) {
        V3Utils
                .newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, it.eventPage)
                .putModule("comment")
                .putActionType(action)
                .submit("comment_select_popup")
    }
}
