/*
 * Builds a deferred action that opens a user's profile page and logs an "enter_profile" click
 * event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.content.Context

import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity

import java.util.HashMap

/**
 * Nothing runs until the returned lambda gets a CommentListState, which supplies the event page,
 * request id and logPb. The source argument goes only to the activity, while the logged "source"
 * field is always "reply".
 */
internal fun visitProfileAction(
        context: Context,
        userId: Long,
        encryptId: String,
        source: String,
        commentId: Long
): (CommentListState) -> Unit = {
    UserProfileActivity.startActivity(context, userId, encryptId, source, it.eventPage,
            it.requestId, it.logPb)

    val bundle = HashMap<String, String>()
    bundle["event_type"] = "click"
    bundle["event_belong"] = "video"
    bundle["event_page"] = "comment"
    bundle["event_module"] = "comment_list"
    bundle["source"] = "reply"
    bundle["user_id"] = userId.toString()
    bundle["reply_id"] = commentId.toString()
    EventLogger.onEventV3("enter_profile", bundle)
}
