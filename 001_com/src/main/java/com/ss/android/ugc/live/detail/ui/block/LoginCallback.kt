/*
 * Login callback passed by showLogin; success and cancel both do nothing.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.model.user.api.IUser

internal class LoginCallback : ILogin.Callback {
    override fun onSuccess(user: IUser) {

    }

    override fun onCancel() {

    }

}
