/*
 * Login result handler for LoginClickListener. On success it sends an event with the user who
 * logged in, and it does nothing on cancel.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.model.user.api.IUser;

class LoginSuccessCallback implements ILogin.Callback {
  final LoginClickListener listener;

  @Override public void onCancel() {
  }

  LoginSuccessCallback(LoginClickListener listener) {
    this.listener = listener;
  }

  @Override public void onSuccess(IUser user) {
    listener.dialog.mockUserDialog("pm_flash_followpopup_loginsuccess", user);
  }
}
