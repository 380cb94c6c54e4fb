/*
 * Registration variant of the captcha screen. It gives the base captcha fragment a title, code
 * type 24 and the register analytics type, and it sends the typed code through
 * loginViewModel.quickLogin. On success it moves to profile editing or ends the flow, then logs
 * signup_success. When sending the code or signing up fails, it logs a verification_failed event
 * with action_type next and reports to monitorRegisterError. Dagger injection runs before
 * super.onAttach.
 */
package com.ss.android.ugc.login.phone;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.repository.LoginException;
import com.ss.android.ugc.login.util.EditUserInfoHelper;

public class RegisterCaptchaFragment extends FullScreenMobileBaseCaptchaFragment {
  @Override protected int getTitleRes() {
    return R.string.k13;
  }

  @Override protected int getCodeType() {
    return 24;
  }

  @Override protected void onCaptchaShown() {

  }

  @Override protected void submitLogin() {
    // With no network a toast is shown and no request is sent, so neither callback runs.
    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      IESUIUtils.displayToast(getContext(), R.string.k1v);
    } else {
      loginViewModel.quickLogin(mobileOrEmail, null,
          captchaEdit.getText().toString(), this::onUserLoaded, this::onSendCodeError);
    }
  }

  @Override protected void onSendCodeFailed(Throwable throwable) {
    super.onSendCodeFailed(throwable);
    reportError(throwable);
  }

  @Override public void onAttach(Context context) {
    // Injection has to come first so the fields are set before the base class's onAttach runs.
    DaggerLoginComponent.builder().build().inject(this);
    super.onAttach(context);
  }

  @Override public String getMobType() {
    return "input_register_verification";
  }

  private void reportError(Throwable throwable) {
    // Errors other than LoginException are reported with code 0 and their raw message. A
    // LoginException supplies its own code and log string, and both paths use the tag register.
    if (!(throwable instanceof LoginException)) {
      loginViewModel.monitorRegisterError(0, throwable.getMessage(), "register");
    } else {
      LoginException exception = (LoginException)throwable;
      loginViewModel.monitorRegisterError(exception.getErrorCode(), exception.logString(),
          "register");
    }
  }

  @Override protected void onUserLoaded(IUser user) {
    super.onUserLoaded(user);
    // Users who can edit their profile go to EDIT_PROFILE with the same mobileOrEmail, and all
    // others complete at once.
    if (EditUserInfoHelper.canShowEditUserInfo(user)) {
      loginViewModel.setStep(LoginViewModel.Step.EDIT_PROFILE, mobileOrEmail);
    } else {
      loginViewModel.complete();
    }
    loginViewModel.mobClick("signup_success", "phone", null);
    LoginViewModel.monitorRegisterSuccess(captchaAutoFilled);
  }

  @Override protected void onSendCodeError(Throwable throwable) {
    super.onSendCodeError(throwable);
    // Unlike the login variant, the failure event here always uses action_type next, whatever the
    // captcha source.
    loginViewModel.mobClick("phone_log_in", "verification_failed", new MobMap()
        .add("type", getMobType())
        .add("action_type", "next"));
    reportError(throwable);
  }
}
