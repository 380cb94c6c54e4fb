/*
 * Maps a group membership result to its first managed group id, failing when the user manages no
 * group.
 */
package com.ss.android.chat.session.group

import com.bytedance.ies.api.exceptions.server.ApiServerException

import io.reactivex.functions.Function

internal object FirstCreatedIdMapper : Function<UserInGroupInfo, Long> {
    /**
     * An empty created list ends the stream with ApiServerException(-1) instead of emitting an id.
     */
    override fun apply(it: UserInGroupInfo) = it.created.firstOrNull() ?: throw ApiServerException(-1)
}
