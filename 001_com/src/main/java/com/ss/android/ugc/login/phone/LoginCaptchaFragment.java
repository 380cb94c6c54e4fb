/*
 * Login variant of the captcha screen. It gives the base captcha fragment a title, code type 24
 * and the analytics type, and it sends the typed code through loginViewModel.quickLogin. On
 * success it moves to profile editing or ends the flow, then logs the success events. When sending
 * the code or logging in fails, it logs a failure event and passes the error to monitorLoginError.
 * Dagger injection must run before super.onAttach.
 */
package com.ss.android.ugc.login.phone;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.phone.utils.V3Reporter;
import com.ss.android.ugc.login.repository.LoginException;
import com.ss.android.ugc.login.util.EditUserInfoHelper;

public class LoginCaptchaFragment extends FullScreenMobileBaseCaptchaFragment {
  @Override protected int getTitleRes() {
    return R.string.jrn;
  }

  @Override protected int getCodeType() {
    return 24;
  }

  @Override protected void onCaptchaShown() {

  }

  @Override protected void submitLogin() {
    // With no network nothing is sent: the user sees a toast, and neither onUserLoaded nor
    // onSendCodeError runs.
    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      IESUIUtils.displayToast(getContext(), R.string.k1v);
    } else {
      // Success goes to onUserLoaded and failure to onSendCodeError, which logs the failure and
      // also reports the error.
      loginViewModel.quickLogin(mobileOrEmail, null,
          captchaEdit.getText().toString(), this::onUserLoaded, this::onSendCodeError);
    }
  }

  @Override protected void onSendCodeFailed(Throwable throwable) {
    super.onSendCodeFailed(throwable);
    reportError(throwable);
  }

  @Override public void onAttach(Context context) {
    // Injecting before super.onAttach means the injected fields are already set when the base
    // class's onAttach runs.
    DaggerLoginComponent.builder().build().inject(this);
    super.onAttach(context);
  }

  @Override public String getMobType() {
    return "input_verification";
  }

  private void reportError(Throwable throwable) {
    // Errors other than LoginException are reported with code 0 and their raw message, which may
    // be null. A LoginException supplies its own error code and log string.
    if (!(throwable instanceof LoginException)) {
      loginViewModel.monitorLoginError(0, throwable.getMessage(), "login_captcha");
    } else {
      LoginException exception = (LoginException)throwable;
      loginViewModel.monitorLoginError(exception.getErrorCode(), exception.logString(),
          "login_captcha");
    }
  }


  @Override protected void onUserLoaded(IUser user) {
    super.onUserLoaded(user);
    // Users who can edit their profile go to EDIT_PROFILE with the same mobileOrEmail, and all
    // others finish the flow at once.
    if (EditUserInfoHelper.canShowEditUserInfo(user)) {
      loginViewModel.setStep(LoginViewModel.Step.EDIT_PROFILE, mobileOrEmail);
    } else {
      loginViewModel.complete();
    }
    MobMap extraParams = null;
    // Only the CAPTCHA_SOURCE_VERIFY source adds action_type=verification. For any other source,
    // null included, the extra map stays null.
    if(TextUtils.equals(captchaSource, "CAPTCHA_SOURCE_VERIFY")){
      extraParams = new MobMap().add("action_type", "verification");
    }
    loginViewModel.mobClick("log_in_success", "phone", extraParams);
    V3Reporter.mobClickV3("log_in_success", V3Utils.TYPE.SHOW, loginViewModel.getLoginInfo(),
        MobMap.with("platform", "phone"));
    // Records the success with the base fragment's captchaAutoFilled flag.
    LoginViewModel.monitorLoginSuccess(captchaAutoFilled);
  }

  @Override protected void onSendCodeError(Throwable throwable) {
    super.onSendCodeError(throwable);
    // The failure event's action_type is verification for the verify source and log_in for every
    // other source, including null, since TextUtils.equals accepts nulls.
    if(TextUtils.equals(captchaSource, "CAPTCHA_SOURCE_VERIFY")) {
      loginViewModel.mobClick("phone_log_in", "verification_failed", new MobMap()
          .add("type", getMobType())
          .add("action_type", "verification"));
    }else {
      loginViewModel.mobClick("phone_log_in", "verification_failed", new MobMap()
          .add("type", getMobType())
          .add("action_type", "log_in"));
    }
    reportError(throwable);
  }
}
