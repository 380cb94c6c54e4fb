/*
 * Reacts to a one-shot Event delivered with a subscriber by opening the at-friend picker for a
 * result. The event is consumed once: its handled flag is set before any work, so a redelivered
 * event does nothing. It then reads the widget's view model state through the subscriber, records
 * keyboard visibility on the widget, and builds the launch intent from that state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.content.Intent
import com.bytedance.jedi.arch.IdentitySubscriber
import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.live.at.AtFriendActivity
import com.ss.android.ugc.live.detail.click.SoftKeyboardUtils

internal class OpenAtFriendObserver(private val widget: CommentInputWidget) : Function2<IdentitySubscriber, Event<Unit>?, Unit> {
    override fun invoke(subscriber: IdentitySubscriber, event: Event<Unit>?) {
        if (event != null && !event.hasBeenHandled) {
            event.hasBeenHandled = true
            event.peekContent()
            subscriber.withState(widget.jediCommentViewModel) { state ->
                // remember whether the soft keyboard is currently open
                widget.isShowKeyboard =
                    SoftKeyboardUtils.isSoftKeyboardShow(widget.activity)
                val intent: Intent = Intent(widget.mContext, AtFriendActivity::class.java)
                intent.putExtra("enter_from", "video_detail")
                // The source extra is "comment" when state.lastPanel is true, otherwise "input".
                intent.putExtra("source", if (state.lastPanel) "comment" else "input")
                intent.putExtra("v1_source", "comment")
                intent.putExtra("key_at_friends", 2)
                // The picked friends come back to the widget under request code 199, so the
                // widget's result handling must check that same code.
                widget.startActivityForResult(intent, 199)
            }
        }
    }
}
