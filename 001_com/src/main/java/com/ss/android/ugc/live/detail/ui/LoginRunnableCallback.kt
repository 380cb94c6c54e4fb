/*
 * Login callback that runs the optional runnable only on success; cancelling does nothing.
 */
package com.ss.android.ugc.live.detail.ui

import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.model.user.api.IUser

class LoginRunnableCallback(private val successRunnable: Runnable? = null) : ILogin.Callback {
    override fun onSuccess(user: IUser?) {
        successRunnable?.run()
    }

    override fun onCancel() {

    }
}
