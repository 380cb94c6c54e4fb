/*
 * Provides one shared user-update callback whose success handler does nothing, for callers that
 * discard the result.
 */
package com.ss.android.ugc.live.minor.control

import com.ss.android.ugc.core.depend.user.IUserUpdater
import com.ss.android.ugc.core.model.user.api.IUser

internal object EmptyUpdateCallback : IUserUpdater.IUserUpdaterCallBack {
    override fun onSuccess(user: IUser?) {

    }

}
