/*
 * Unwraps the data payload from the membership response before the repository returns it.
 */
package com.ss.android.chat.session.group

import com.ss.android.ugc.core.model.Response

import io.reactivex.functions.Function

internal object UserInGroupInfoExtractor : Function<Response<UserInGroupInfo>, UserInGroupInfo> {
    override fun apply(it: Response<UserInGroupInfo>) = it.data
}
