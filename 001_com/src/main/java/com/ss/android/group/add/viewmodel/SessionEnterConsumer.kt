/*
 * Success handler for joining a group: it dismisses the progress dialog, opens the chat message
 * screen for the returned session and finishes the activity.
 */
package com.ss.android.group.add.viewmodel

import android.app.Activity
import com.ss.android.chat.message.ChatMessageActivity
import com.ss.android.chat.session.data.IChatSession
import com.ss.android.ugc.core.widget.dialog.DialogManager
import io.reactivex.functions.Consumer

internal class SessionEnterConsumer(private val activity: Activity) : Consumer<IChatSession> {
    override fun accept(t: IChatSession) {
        DialogManager.dismiss(activity)
        ChatMessageActivity.startActivity(activity, t.sessionId, "")
        activity.finish()
    }
}
