/*
 * Shared base for the full-screen email code screens. It reads the account and password from the
 * fragment arguments, shows the account in a label, requests a code as soon as initViews runs, and
 * drives a resend countdown on the get-code button. Subclasses supply requestCode and submitCode;
 * the subclass shown passes onCaptchaSent and onSendCodeError as its send callbacks, and
 * onCaptchaSent rebuilds the countdown from the cached send state. The countdown stops in onPause
 * and restarts in onResume. The next-step button stays dimmed and unclickable until a subclass
 * enables it.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.CountdownTimer;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.phone.BaseLoginFragment;
import com.ss.android.ugc.login.phone.utils.CaptchaCache;
import com.ss.android.ugc.login.phone.utils.CaptchaType;
import com.ss.android.ugc.login.phone.utils.SendCodeState;

import javax.inject.Inject;

public abstract class FullScreenEmailBaseCaptchaFragment extends BaseLoginFragment {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    protected LoginViewModel loginViewModel;
    /**
     * Defaults to empty, so the label check and the cache lookup still work when no arguments were
     * supplied; password stays null in that case.
     */
    protected String account = "";
    protected String password;

    @BindView(R.id.fo9)
    TextView loginName;
    @BindView(R.id.edd)
    EditText captchaEdit;
    @BindView(R.id.f0d)
    TextView getCaptcha;
    @BindView(R.id.fvb)
    Button nextStep;

    private CountdownTimer countDownHelper;

    @Override
    protected EditText getEditText() {
        return captchaEdit;
    }

    @Override
    protected String getMobType() {
        return null;
    }

    protected void enableNextStep() {
        nextStep.setClickable(true);
        nextStep.setAlpha(1f);
    }

    protected void disableNextStep() {
        nextStep.setClickable(false);
        // Only clickability and alpha change, to 16% opacity; the button is not disabled through
        // setEnabled.
        nextStep.setAlpha(.16f);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is null until a countdown has been built and again after one finishes.
        // Stopping here and starting in onResume keeps ticks from updating views while the
        // fragment is paused.
        if (countDownHelper != null) {
            countDownHelper.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countDownHelper != null) {
            countDownHelper.start();
        }
    }

    protected void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to an empty string; with no bundle at all, the fields keep
            // their defaults.
            account = bundle.getString("KEY_MOBILE_NUM_OR_EMAIL", "");
            password = bundle.getString("KEY_PASSWORD", "");
        }
    }

    protected void initViews() {
        if (!TextUtils.isEmpty(account)) {
            loginName.setText(String.format(ResourceUtils.getString(R.string.kfn), account));
        }
        // The get-code button starts disabled because a code request is fired just below. It is
        // re-enabled on a send error or when the countdown ends.
        getCaptcha.setEnabled(false);
        requestCode();
        disableNextStep();
    }

    protected void startCountdown() {
        // Looks up the cached send state for this account under SMS_CAPTCHA. With no state, or a
        // state whose needResend() is true, no timer is built and countDownHelper is left as it
        // was.
        SendCodeState state = CaptchaCache.inst().get(account, CaptchaType.SMS_CAPTCHA);
        if (state == null || state.needResend()) {
            return;
        }
        // The timer is built from the cached last send time and resend interval rather than a
        // fixed length; the code starts it separately, in onCaptchaSent and onResume.
        countDownHelper = new CountdownTimer(state.getLastSendTime(),
                state.getResendTime(), seconds -> {
            // Ticks can still arrive after the fragment is detached, and reading resources then
            // would throw, so those ticks are dropped.
            if (!isAdded()) {
                return;
            }
            // A positive count updates the label. Zero or below ends the countdown, which
            // re-enables the button and discards the timer.
            if (seconds > 0) {
                onCountdownTick(seconds);
            } else {
                onCountdownFinished(seconds);
            }
        });
    }

    protected void onSendCodeError(Throwable throwable) {
        // Only re-enables the button so the user can ask again; no message is shown here.
        getCaptcha.setEnabled(true);
    }

    abstract protected void requestCode();

    abstract protected void submitCode();

    /**
     * Restores the resend label and colour and drops the timer, so onResume will not restart a
     * finished countdown.
     */
    private void onCountdownFinished(long seconds) {
        getCaptcha.setTextColor(getResources().getColor(R.color.ajg));
        getCaptcha.setText(R.string.kfb);
        getCaptcha.setEnabled(true);
        if (countDownHelper != null) {
            countDownHelper.stop();
            countDownHelper = null;
        }
    }

    private void onCountdownTick(long seconds) {
        getCaptcha.setTextColor(getResources().getColor(R.color.ahq));
        getCaptcha.setText(String.format(ResourceUtils.getString(R.string.kcd), seconds));
        // The button is disabled again on every tick, which keeps it off for the whole countdown.
        getCaptcha.setEnabled(false);
    }

    protected void onCaptchaSent(JsonElement result) {
        // Any running timer is stopped and cleared first, so after a resend two timers never drive
        // the button at once.
        if (countDownHelper != null) {
            countDownHelper.stop();
            countDownHelper = null;
        }

        startCountdown();

        // startCountdown leaves the field null here when the cache has no state or a resend is
        // already due.
        if (countDownHelper != null) {
            countDownHelper.start();
        }
    }

    @Override
    protected void onLabelChanged(String errContent, int errCode) {
        // Error code 29 fires a fresh code request; every other code resubmits the current input.
        switch (errCode) {
            case 29:
                requestCode();
                break;
            default:
                submitCode();
                break;
        }
    }
}
