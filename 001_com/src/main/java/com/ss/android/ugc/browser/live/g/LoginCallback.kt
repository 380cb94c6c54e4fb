/*
 * Relays a login result to a paused follow: a cancelled login cancels the held action, and a
 * successful one resumes it even when the user is null.
 */
package com.ss.android.ugc.browser.live.g

import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.Interruptable
import com.ss.android.ugc.core.model.user.api.IUser

internal class LoginCallback(private val interruptable: Interruptable) : ILogin.Callback {
  override fun onCancel() {
    interruptable.cancel()
  }

  override fun onSuccess(user: IUser?) {
    interruptable.resume()
  }
}
