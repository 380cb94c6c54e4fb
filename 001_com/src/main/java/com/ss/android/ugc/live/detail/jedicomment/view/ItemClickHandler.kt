/*
 * Runs a click request at most once for each Event object, either opening the options dialog for
 * the comment or starting a reply.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.ItemClickAction
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.ItemClickData

internal fun JediCommentItemViewHolder.handleItemClick(some: Event<ItemClickData>?) {
    some ?: return
    // If the same Event is passed in again, it returns here.
    if (some.hasBeenHandled) {
        return
    }
    // The event is marked as handled before the action runs.
    some.hasBeenHandled = true
    val content = some.peekContent()
    when (content.clickAction) {
        ItemClickAction.SHOW_OPTION -> {
            showOptionsDialog(content.itemComment)
        }
        ItemClickAction.REPLY -> {
            replyComment()
        }
    }
}
