/*
 * Shared user-update callback that ignores success and leaves errors to the interface's default
 * handling.
 */
package com.ss.android.ugc.live.vcdgrant.api

import com.ss.android.ugc.core.depend.user.IUserUpdater
import com.ss.android.ugc.core.model.user.api.IUser

internal object EmptyUserUpdateCallback : IUserUpdater.IUserUpdaterCallBack {
    override fun onSuccess(user: IUser?) {}
    override fun onError(message: String?) {
        super.onError(message)
    }
}
