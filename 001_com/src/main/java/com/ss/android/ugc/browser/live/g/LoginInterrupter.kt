/*
 * Makes follow actions wait for login. doInterrupt hands back an action whose interrupt returns
 * false when the user is already logged in, so the follow goes ahead untouched. Otherwise it
 * starts the login flow with a LoginCallback wrapping the interruptable and returns true, leaving
 * the follow paused until that callback cancels or resumes it.
 */
package com.ss.android.ugc.browser.live.g

import android.support.v4.app.FragmentActivity

import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.InterruptAction
import com.ss.android.ugc.core.depend.follow.refactor.Interruptable
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter

class LoginInterrupter(val context: FragmentActivity, val userCenter: IUserCenter, val login: ILogin, val info: ILogin.LoginInfo) : IFollowInterrupter {
  override fun doInterrupt(action: FollowAction, pageParams: PageParams): InterruptAction? {
    return object : InterruptAction {
      // Holds the follow action back until the user has logged in
      override fun interrupt(interruptable: Interruptable): Boolean {
        var ret = false
        if (!userCenter.isLogin) {
          ret = true
          login.login(context, LoginCallback(interruptable), info)
        }
        return ret
      }
    }
  }

  /**
   * Id 1 tells this interrupter apart from UnfollowInterrupter, which returns 2.
   */
  override fun id(): Int = 1
}
