/*
 * Runs the screen where the user enters a verification code sent to a phone number or email.
 * `readArguments` and `setupViews` fill the screen from the fragment arguments, and subclasses
 * supply the code type, the title and the submit action. The SMS and voice resend controls are
 * driven by CountdownTimer objects built from the per-target send state in CaptchaCache; with no
 * usable SMS state a new code is sent at once. Timers stop in `onPause` and start again in
 * `onResume`. A LoginViewModel shared through the parent fragment carries sends, logins, received
 * SMS codes and analytics events.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.widget.CountdownTimer;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.model.ApiResponse;
import com.ss.android.ugc.login.phone.utils.CaptchaCache;
import com.ss.android.ugc.login.phone.utils.CaptchaType;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.phone.utils.SendCodeState;
import com.ss.android.ugc.login.repository.LoginException;
import com.ss.android.ugc.login.util.LayoutInflaterUtil;
import com.ss.android.ugc.login.util.ClearButtonWatcher;
import com.ss.android.ugc.login.util.LoginUtils2;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public abstract class FullScreenMobileBaseCaptchaFragment extends BaseLoginFragment {

  @BindView(R.layout.hh0)
  TextView phoneNum;
  @BindView(R.layout.bmu)
  EditText captchaEdit;
  @BindView(R.layout.bnt)
  TextView getCaptcha;
  @BindView(R.layout.hfo)
  View loginCaptchaLayout;
  @BindView(R.layout.bpg)
  Button nextStep;
  @BindView(R.layout.hd2)
  ImageView captchaClearText;
  @BindView(R.layout.boy)
  TextView verifyAccount;
  @BindView(R.layout.hbr)
  CheckBox authCheckbox;
  @BindView(R.layout.hbx)
  View authProtocolLy;

  @BindView(R.layout.bqh)
  TextView voiceCaptchaTv;
  @BindView(R.layout.brq)
  TextView resendVoiceCaptchaTv;
  @BindView(R.layout.bom)
  ViewGroup voiceCaptchaLayout;
  /**
   * Comes from the KEY_CAPTCHA_SOURCE argument. The value CAPTCHA_SOURCE_VERIFY selects the
   * account-verification analytics event and, outside I18N builds, the verification layout.
   */
  protected String captchaSource = "";
  private String prefilledCaptcha = "";
  private static String captchaKey = "keyCaptcha";
  private static String authCheckKey = "keyAuthCheck";
  /**
   * Becomes true once a received SMS code has been written into the input. Nothing in this class
   * resets it.
   */
  protected boolean captchaAutoFilled;
  /**
   * Default for the auth checkbox. It is applied only outside verification mode.
   */
  private boolean authChecked = true;
  /**
   * Target number or email. It is the key for CaptchaCache lookups and the address for every send
   * call, and stays empty when there are no arguments.
   */
  protected String mobileOrEmail = "";
  /**
   * Assigned in `onAttach`, so it is set before `onCreateView` and `setupViews` use it.
   */
  protected LoginViewModel loginViewModel;
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  /**
   * Null whenever no SMS countdown is built. `onResume` and `onPause` touch it only if it is
   * non-null.
   */
  private CountdownTimer smsTimer;
  private CountdownTimer voiceTimer;
  private Disposable smsCodeSubscription;

  @Override
  protected EditText getEditText() {
    return captchaEdit;
  }

  /**
   * Checks the checkbox again, so the call does nothing while the box is unticked. It changes
   * clickability and alpha, not the enabled flag.
   */
  private void enableNextStep() {
    if (authCheckbox.isChecked()) {
      nextStep.setClickable(true);
      nextStep.setAlpha(1.0f);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates through CaptchaInflaterProvider's inflater instead of the one passed in, then binds
    // fields before any of them is used.
    View view =
        CaptchaInflaterProvider.createLayoutInflater(getContext()).inflate(R.layout.hno, container, false);
    ButterKnife.bind(this, view);
    // Must run before `setupViews`, which reads captchaSource, prefilledCaptcha, authChecked and
    // mobileOrEmail.
    readArguments();
    setupViews();
    if (TextUtils.equals(captchaSource, "CAPTCHA_SOURCE_VERIFY")) {
      loginViewModel.mobClick("phone_log_in", "show",
          new MobMap().add("type", getMobType()).add("action_type", "verification"));
    } else {
      loginViewModel.mobClick("phone_log_in", "show",
          new MobMap().add("type", getMobType()));
    }

    // Kept in its own field so `onDestroyView` can dispose it when the view goes away.
    smsCodeSubscription = loginViewModel.getReceivedSmsCode()
        .subscribe(smsCode -> {
          // auto-fill the received code only while the next step button is enabled
          if (!nextStep.isEnabled()) {
            return;
          }
          captchaEdit.setText(smsCode);
          // Puts the cursor after the last digit of the filled code.
          captchaEdit.setSelection(smsCode.length());
          captchaAutoFilled = true;
        }, throwable -> {
        });

    // the voice captcha entry is shown after a delay
    voiceCaptchaLayout.setVisibility(View.GONE);
    // After 5000 ms the voice entry is shown on the main thread. The subscription is handed to
    // `addDisposable`.
    addDisposable(Observable.timer(5000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(next -> {
          voiceCaptchaLayout.setVisibility(View.VISIBLE);
        }, ignored -> {
        }));
    return view;
  }

  /**
   * Drops any running SMS timer and rebuilds it from the cache. `startSmsTimer` may leave smsTimer
   * null and send a code instead, hence the null check before `start`.
   */
  private void restartSmsTimer() {
    if (smsTimer != null) {
      smsTimer.stop();
      smsTimer = null;
    }
    startSmsTimer();
    if (smsTimer != null) {
      smsTimer.start();
    }
  }

  /**
   * Voice counterpart of `restartSmsTimer`, used as the success callback of `sendVoiceCode`. If
   * the cache has no voice state, or that state needs a resend, no timer is created and nothing is
   * sent.
   */
  private void restartVoiceTimer(ApiResponse.SendCodeData data) {
    if (voiceTimer != null) {
      voiceTimer.stop();
      voiceTimer = null;
    }
    startVoiceTimer();
    if (voiceTimer != null) {
      voiceTimer.start();
    }
  }

  /**
   * Success callback for SMS sends. It reads the cached SMS state again and starts a fresh
   * countdown from it.
   */
  private void onSmsCodeSent(ApiResponse.SendCodeData data) {
    if (smsTimer != null) {
      smsTimer.stop();
      smsTimer = null;
    }
    startSmsTimer();
    if (smsTimer != null) {
      smsTimer.start();
    }
  }

  /**
   * Stops the timers but keeps the references, so `onResume` can start the same timers again.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (smsTimer != null) {
      smsTimer.stop();
    }
    if (voiceTimer != null) {
      voiceTimer.stop();
    }
  }

  /**
   * Builds the voice timer from the cached send time and resend interval. Unlike the SMS path, it
   * never sends a code when the state is missing or due.
   */
  private void startVoiceTimer() {
    SendCodeState state = CaptchaCache.inst().get(mobileOrEmail, CaptchaType.VOICE_CAPTCHA);
    if (state == null || state.needResend()) {
      return;
    }
    voiceTimer = new CountdownTimer(state.getLastSendTime(), state.getResendTime(), time -> {
      // The tick can arrive after the fragment is detached; views are touched only while it is
      // added.
      if (!isAdded()) return;
      // For example, a tick of 30 shows a 30 second countdown, and a tick of 0 or less switches to
      // the resend state.
      if (time > 0) {
        showVoiceCountdown(time);
      } else {
        showVoiceResend(time);
      }
    });
  }

  /**
   * Restores the active colours, clears the countdown text and re-enables the voice entry. It
   * discards the timer so `onResume` does not start a finished countdown.
   */
  private void showVoiceResend(long seconds) {
    resendVoiceCaptchaTv.setText("");
    resendVoiceCaptchaTv.setTextColor(ResourceUtils.getColor(R.color.ajg));
    voiceCaptchaTv.setTextColor(ResourceUtils.getColor(R.color.ajg));
    voiceCaptchaLayout.setEnabled(true);
    if (voiceTimer != null) {
      voiceTimer.stop();
      voiceTimer = null;
    }
  }

  /**
   * Error callback of `sendVoiceCode`. It re-enables the entry that was disabled when the send was
   * confirmed, so the user can try again.
   */
  protected void onVoiceCaptchaError(Throwable throwable) {
    voiceCaptchaLayout.setEnabled(true);
  }

  private void showVoiceCountdown(long seconds) {
    resendVoiceCaptchaTv.setTextColor(ResourceUtils.getColor(R.color.ahq));
    voiceCaptchaTv.setTextColor(ResourceUtils.getColor(R.color.ahq));
    // Formats the remaining seconds into the countdown text while the entry stays disabled.
    resendVoiceCaptchaTv.setText(ResourceUtils.getString(R.string.kcb, seconds));
    voiceCaptchaLayout.setEnabled(false);
  }

  /**
   * Called from `setupViews`, so opening the screen either resumes an earlier countdown for this
   * target or sends a new code through `onGetCaptchaClicked` when there is no cached state or a
   * resend is due.
   */
  private void startSmsTimer() {
    SendCodeState state = CaptchaCache.inst().get(mobileOrEmail, CaptchaType.SMS_CAPTCHA);
    if (state == null || state.needResend()) {
      onGetCaptchaClicked();
      return;
    }
    smsTimer = new CountdownTimer(state.getLastSendTime(), state.getResendTime(), time -> {
      if (!isAdded()) return;
      if (time > 0) {
        showSmsCountdown(time);
      } else {
        showSmsResend(time);
      }
    });
  }

  /**
   * Switches the SMS button to its resend text and colour, enables it and drops the finished
   * timer.
   */
  private void showSmsResend(long seconds) {
    getCaptcha.setTextColor(getResources().getColor(R.color.aje));
    getCaptcha.setText(R.string.j6m);
    getCaptcha.setEnabled(true);
    if (smsTimer != null) {
      smsTimer.stop();
      smsTimer = null;
    }
  }

  private void showSmsCountdown(long seconds) {
    getCaptcha.setTextColor(getResources().getColor(R.color.ahq));
    getCaptcha.setText(getString(R.string.kcd, seconds));
    getCaptcha.setEnabled(false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Scoped to the parent fragment, so this fragment shares one LoginViewModel with the parent
    // and its other children. getParentFragment must be non-null here.
    loginViewModel = ViewModelProviders.of(getParentFragment(), viewModelFactory)
        .get(LoginViewModel.class);
  }

  private void disableNextStep() {
    nextStep.setClickable(false);
    nextStep.setAlpha(0.16f);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops SMS auto-fill once the bound views are gone.
    smsCodeSubscription.dispose();
  }

  /**
   * Passed to both `sendCode` and `sendVoiceCode` to pick the kind of code the server sends.
   */
  protected abstract int getCodeType();

  protected abstract int getTitleRes();

  protected abstract void submitLogin();

  /**
   * Error callback of `quickLogin`. It re-enables the next-step button that `onLabelChanged`
   * disabled.
   */
  protected void onSendCodeError(Throwable e) {
    nextStep.setEnabled(true);
  }

  /**
   * Error callback of `sendCode`. The button is disabled first. Safe-verify error codes start the
   * verification dialog, code 1206 rebuilds the SMS timer from the cache, and any other
   * LoginException code re-enables the button.
   */
  protected void onSendCodeFailed(Throwable t) {
    getCaptcha.setEnabled(false);
    if (t instanceof LoginException) {
      int code = ((LoginException) t).getErrorCode();
      if (ApiErrorHelper.isSafeVerifyCode(code)) {
        verifySafeCode(code);
      } else if (code == 1206) {
        restartSmsTimer();
      } else {
        getCaptcha.setEnabled(true);
      }
    }
  }

  /**
   * Hands the error code to the safe-verify service. Cancelling re-enables the SMS button, and a
   * successful check sends the code again.
   */
  private void verifySafeCode(int code) {
    GraphProvider.combinationGraph().provideISafeVerifyCodeService().check(code, new VerifyCallback() {
      @Override
      public void dialogOnCancel() {
        getCaptcha.setEnabled(true);
      }

      @Override
      public void onVerifySuccess(String s) {
        onGetCaptchaClicked();
      }
    });
  }

  /**
   * Handles a label with a type. Types 1 and 24 resend the SMS code with that label. Types 3 and 7
   * run a quick login with the view model's stored mobile number and code. Any other type is
   * ignored.
   */
  @Override
  protected void onLabelChanged(String label, int type) {
    switch (type) {
      case 1:
      case 24:
        getCaptcha.setEnabled(false);
        loginViewModel.sendCode(loginViewModel.getMobile(), label, type, this::onSmsCodeSent,
            this::onSendCodeFailed);
        break;
      case 3:
      case 7:
        nextStep.setEnabled(false);
        loginViewModel.quickLogin(loginViewModel.getMobile(), label, loginViewModel.getCode(), this::onUserLoaded,
            this::onSendCodeError);
        break;
      default:
        break;
    }
  }

  /**
   * Success callback of `quickLogin`. The base version only re-enables next step.
   */
  protected void onUserLoaded(IUser user) {
    nextStep.setEnabled(true);
  }

  /**
   * Starts the SMS retriever before the send so the incoming message can feed
   * `getReceivedSmsCode`. The button stays disabled until `onSmsCodeSent` or `onSendCodeFailed`
   * changes it.
   */
  @OnClick(2131493087)
  public void onGetCaptchaClicked() {
    SmsRetrieverUtil.startSmsRetriever(getContext());
    loginViewModel.sendCode(mobileOrEmail, null, getCodeType(), this::onSmsCodeSent, this::onSendCodeFailed);
    getCaptcha.setEnabled(false);
  }

  @OnClick(2131493207)
  public void onNextStepClicked() {
    // Disabled so a second tap cannot submit twice while the subclass's `submitLogin` runs.
    nextStep.setEnabled(false);
    loginViewModel.mobClick("phone_log_in", "click",
        new MobMap().add("type", getMobType()).add("action_type", "log_in"));
    submitLogin();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Waits 300 ms before showing the keyboard for the code input.
    captchaEdit.postDelayed(() -> {
      KeyboardUtils.showKeyboard(getContext(), captchaEdit);
    }, 300);
    // Re-applies the checkbox and length rule when the screen comes back.
    resetNextStepStatus();
    if (smsTimer != null) {
      smsTimer.start();
    }
    if (voiceTimer != null) {
      voiceTimer.start();
    }
  }

  @OnClick(2131493142)
  public void onSendVoiceCaptchaClick() {
    // Asks for confirmation first. Only the positive button sends the voice code and disables the
    // entry until `restartVoiceTimer` or `onVoiceCaptchaError` runs.
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(ResourceUtils.getString(R.string.lwh));
    builder.setMessage(ResourceUtils.getString(R.string.lwk));
    builder.setPositiveButton(R.string.k47, (dialogInterface, i) -> {
      loginViewModel.sendVoiceCode(mobileOrEmail, null, getCodeType(), this::restartVoiceTimer, this::onVoiceCaptchaError);
      voiceCaptchaLayout.setEnabled(false);
    });
    builder.create().show();
  }

  public void resetNextStepStatus() {
    // With the box ticked, "123" disables next step and "1234" enables it. Unticked, next step is
    // always disabled.
    boolean needEnable = authCheckbox.isChecked() && captchaEdit.getText().length() >= 4;
    if (needEnable) {
      enableNextStep();
    } else {
      disableNextStep();
    }
  }

  /**
   * Menu callback registered in `setupViews` outside verification mode. It forwards to the
   * `onCaptchaShown` hook.
   */
  final void onContinueClicked(View v) {
    onCaptchaShown();
  }

  /**
   * Empty hook that subclasses may override.
   */
  protected void onCaptchaShown() {
  }

  /**
   * Missing keys fall back to the given defaults. With no bundle at all, the field initialisers
   * stay in place.
   */
  protected void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      captchaSource = bundle.getString("KEY_CAPTCHA_SOURCE", "");
      prefilledCaptcha = bundle.getString(captchaKey, "");
      authChecked = bundle.getBoolean(authCheckKey, true);
      mobileOrEmail = bundle.getString("KEY_MOBILE_NUM_OR_EMAIL", "");
    }
  }

  protected void setupViews() {
    SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        resetNextStepStatus();
      }
    };
    // The clear-button watcher and the next-step watcher both react to every edit of the code
    // input.
    captchaEdit.addTextChangedListener(new ClearButtonWatcher(captchaEdit, captchaClearText));
    captchaEdit.addTextChangedListener(simpleTextWatcher);
    if (AppConfig2.IS_I18N) {
      captchaEdit.addTextChangedListener(new LayoutInflaterUtil(captchaEdit,
          ResourceUtils.getDimension(R.dimen.bun)));
    }
    // Verification mode applies only outside I18N builds. It sets the verification label, shows
    // verifyAccount, sets an empty menu item, hides the protocol row and skips the checkbox and
    // prefill.
    if (TextUtils.equals(captchaSource, "CAPTCHA_SOURCE_VERIFY")
        && !AppConfig2.IS_I18N) {
      nextStep.setText(getResources().getString(R.string.krm));
      verifyAccount.setVisibility(View.VISIBLE);
      loginViewModel.updateMenu(createItemFactory(""), false);
      authProtocolLy.setVisibility(View.GONE);
    } else {
      nextStep.setText(getResources().getString(getTitleRes()));
      verifyAccount.setVisibility(View.GONE);
      loginViewModel.updateMenu(createItemFactory(getString(R.string.jrq), this::onContinueClicked), false);
      authProtocolLy.setVisibility(View.VISIBLE);
      authCheckbox.setChecked(authChecked);
      captchaEdit.setText(prefilledCaptcha);
    }
    // I18N builds replace the menu item and hide the protocol row whichever branch ran above.
    if (AppConfig2.IS_I18N) {
      loginViewModel.updateMenu(createItemFactory(""), false);
      authProtocolLy.setVisibility(View.GONE);
    }
    phoneNum.setText(LoginUtils2.format(mobileOrEmail));
    SmsRetrieverUtil.startSmsRetriever(getContext());
    // Starts the SMS timer last, after views and arguments are ready, because it may send a code
    // right away.
    startSmsTimer();
    startVoiceTimer();
  }
}
