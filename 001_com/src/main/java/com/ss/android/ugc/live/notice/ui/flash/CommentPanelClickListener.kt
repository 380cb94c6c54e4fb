/*
 * Handles a click on a flash notification row by opening the holder's comment panel for that
 * notification, but only when the click is not a repeat on the same view id and the validator
 * accepts the item.
 */
package com.ss.android.ugc.live.notice.ui.flash

import android.view.View
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.util.NoticeValidator
import com.ss.android.ugc.live.tools.utils.ClickGuard

internal class CommentPanelClickListener(private val holder: FlashCommentHolder, private val data: NotificationItem) : (View?) -> Unit {

    override fun invoke(widget: View?) {
        // The clicked view must be non-null; its id is the key used for repeat-click detection.
        val id = widget?.id!!
        if (!ClickGuard.isDoubleClick(id) && NoticeValidator.isValid(data)) {
            holder.showCommentPanel(data)
        }
    }
}
