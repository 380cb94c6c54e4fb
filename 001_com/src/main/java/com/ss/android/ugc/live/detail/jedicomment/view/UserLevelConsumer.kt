/*
 * Adds the comment user's level to an analytics event when the user has one.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.V3Utils

import io.reactivex.functions.Consumer

internal class UserLevelConsumer(private val user: User?) : Consumer<V3Utils.EventBuilder> {
    override fun accept(event: V3Utils.EventBuilder) {
        // For a null user or a missing level struct, the event is left unchanged.
        if (user != null && user.userLevelStruct != null) {
            event.put("comment_user_level", user.userLevelStruct)
        }
    }
}
