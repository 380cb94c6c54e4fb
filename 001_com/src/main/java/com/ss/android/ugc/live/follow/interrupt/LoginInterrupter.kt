/*
 * Holds back a follow action while nobody is logged in, opening the login flow and resuming the
 * action on success or cancelling it when the user backs out.
 */
package com.ss.android.ugc.live.follow.interrupt

import android.support.v4.app.FragmentActivity
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.InterruptAction
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.user.api.IUser

class LoginInterrupter constructor(val context: FragmentActivity,
                                         val userCenter: IUserCenter,
                                         val login: ILogin,
                                         val info: ILogin.LoginInfo
) : IFollowInterrupter {

    override fun id(): Int {
        return 1
    }

    override fun doInterrupt(action: FollowAction, pageParams: PageParams): InterruptAction? {
        // Yields false when a user is already logged in, so nothing waits; it yields true only
        // after the login screen has been requested, and that screen's callback later calls resume
        // or cancel on the pending action.
        return InterruptAction {
            var interrupt = false
            if (!userCenter.isLogin()) {
                interrupt = true
                login.login(context, object : ILogin.Callback {
                    override fun onCancel() {
                        it.cancel()
                    }

                    override fun onSuccess(user: IUser?) {
                        it.resume()
                    }

                }, info)
            }
            interrupt
        }
    }
}
