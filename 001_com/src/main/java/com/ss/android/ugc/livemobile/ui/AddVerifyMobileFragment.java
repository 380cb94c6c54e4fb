/*
 * Screen that sends an SMS code to the number passed in the arguments and checks the code the user
 * types. On success it finishes the host activity with RESULT_OK; on close or back it finishes
 * with RESULT_CANCELED. onCreateView reads the arguments and binds the views, then
 * onActivityCreated builds the two presenters (which either request a code or fake a sent state)
 * and starts the resend countdown. startCountdown reads the last send time and retry duration from
 * sendCodePresenter, so that presenter must exist before any countdown starts. Presenter callbacks
 * only touch the UI while isViewValid() holds, and onDestroyView stops the timer and detaches both
 * presenters.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.CountdownTimer;
import com.ss.android.ugc.livemobile.login.LoginManager2;
import com.ss.android.ugc.livemobile.contract.PhoneBindView;
import com.ss.android.ugc.livemobile.view.ValidateCodeView;
import com.ss.android.ugc.livemobile.present.AddVerifyMobilePresenter;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.ValidateCodePresenter;

public class AddVerifyMobileFragment extends AbsMobileFragment implements View.OnClickListener, PhoneBindView,
        ValidateCodeView, MobileActivity.BackPressHandler {

    private TextView tipText;
    public TextView mResendBtn;
    private TextView nextButton;
    private EditText codeInput;
    private AddVerifyMobilePresenter sendCodePresenter;
    private ValidateCodePresenter verifyPresenter;
    private CountdownTimer countdownTimer;
    private String mobile;
    private boolean needSendSms;
    private ImageView closeButton;

    @Override protected BasePresenter getPresenter() {
        return null;
    }

    public void trackOnFinishClick() {

    }

    public void trackOnBindError(String errorMsg) {

    }

    /**
     * Returning true tells the host the back press was consumed, so the activity's own back
     * handling does not run after onClose has already finished it.
     */
    @Override public boolean onBackPressed() {
        onClose();
        return true;
    }

    /**
     * Removes spaces only, so "138 0013 8000" becomes "13800138000" before it is sent to either
     * presenter.
     */
    private String getFormattedMobile() {
        return mobile.replace(" ", "");
    }

    @Override
    protected void onClose() {
        // The result is set before finish so the caller receives RESULT_CANCELED rather than the
        // default.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    private void clearState() {

    }

    @Override public void onDestroyView() {
        // The timer is stopped first so no further tick writes to mResendBtn once the view is
        // gone; then both presenters are detached so late callbacks have no view to reach.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        if (verifyPresenter != null) {
            verifyPresenter.detachView();
        }
        if (sendCodePresenter != null) {
            sendCodePresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * Called by the send presenter and directly by initPresenters; it restarts the countdown from
     * the presenter's newest send time.
     */
    @Override public void onSendSuccess() {
        if (isViewValid()) {
            codeInput.setEnabled(true);
            startCountdown();
        }
    }

    /**
     * Both presenters are attached before any request so their callbacks find this view. When
     * need_send_sms is false no network call is made: the presenter fakes a sent state and
     * onSendSuccess runs at once. onActivityCreated then calls startCountdown again, which stops
     * the timer just started and creates a new one.
     */
    private void initPresenters() {
        sendCodePresenter = new AddVerifyMobilePresenter();
        sendCodePresenter.attachView(this);
        verifyPresenter = new ValidateCodePresenter();
        verifyPresenter.attachView(this);
        if (needSendSms) {
            sendCodePresenter.sendCode(getFormattedMobile());
        } else {
            sendCodePresenter.fakeMobileStatueModel();
            onSendSuccess();
        }
        mCommonPresent = null;
    }

    private void bindViews(View rootView) {
        codeInput = (EditText) rootView.findViewById(R.id.ehc);

        nextButton = (TextView) rootView.findViewById(R.id.fv9);
        closeButton = (ImageView) rootView.findViewById(R.id.fb5);
        nextButton.setText(R.string.k13);
        tipText = (TextView) rootView.findViewById(R.id.h3s);
        mResendBtn = (TextView) rootView.findViewById(R.id.g83);

        tipText.setText(mobile);

        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The finish button needs more than three characters: "123" keeps it disabled,
                // while "1234" enables it.
                setFinishEnable(s != null && s.length() > 3);
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both states use the same background. Enabling restores full alpha on both the background and
     * the view; disabling only dims the view to 0.16.
     */
    public void setFinishEnable(boolean enable) {
        nextButton.setEnabled(enable);
        if (enable) {
            nextButton.setBackgroundResource(R.drawable.cfa);
            nextButton.getBackground().setAlpha(255);
            nextButton.setAlpha(1f);
        } else {
            nextButton.setBackgroundResource(R.drawable.cfa);
            nextButton.setAlpha(0.16f);
        }
    }

    @Override public void showErrorMessage(final String message, final int errorCode, final boolean usePage) {
        if (isViewValid()) {
            // The finish button is re-enabled here so the user can retry after submitCode disabled
            // it.
            super.showErrorMessage(message, errorCode, usePage);
            trackOnBindError(message);
            setFinishEnable(true);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hth, container, false);
        // The arguments supply "enter_from", "mobile" and "need_send_sms"; need_send_sms defaults
        // to true, so a missing flag sends a real code.
        if (getArguments() == null) {
            getActivity().finish();
        }

        enterFrom = getArguments().getString("enter_from");
        mobile = getArguments().getString("mobile");
        needSendSms = getArguments().getBoolean("need_send_sms", true);

        bindViews(rootView);
        // Submits a page-view event for the verification code page each time the view is created.
        V3Utils.newEvent(V3Utils.TYPE.PV, "video", "verification_code").submit("phone_verify");
        return rootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initPresenters must run before startCountdown, which reads sendCodePresenter; the resend
        // listener is attached only after both have run.
        initPresenters();
        startCountdown();
        mResendBtn.setOnClickListener(new AddVerifyMobileClickListener(this));
    }

    @Override public void onClick(View v) {
        AddVerifyMobileFragmentLancet.onClickView(this, v);
    }

    /**
     * Both buttons share this handler and are told apart by view id. The finish button hides the
     * keyboard before submitting.
     */
    public void handleClick(View v) {
        if (v.getId() == R.id.fv9) {
            hideSoftKeyboard(codeInput);
            submitCode();
        } else if (v.getId() == R.id.fb5) {
            trackOnFinishClick();
            onClose();
        }
    }

    @Override public void onSendFailure(Exception e) {
        if (isViewValid()) {
            // Even on failure the countdown restarts from the presenter's stored send time and
            // retry duration, and the finish button is disabled.
            startCountdown();
            setFinishEnable(false);
            if (!handleLockError(e)) {
                ApiErrorHelper.handleException(getActivity(), e);
                trackOnBindError(e);
            }
        }
    }

    /**
     * Shows a success toast, then returns RESULT_OK through finishWithResult; the ticket is not
     * used here.
     */
    @Override public void onValidateSucess(String ticket) {
        if (isViewValid()) {
            if (getActivity() != null) {
                IESUIUtils.displayToast(getActivity(), R.string.ikt);
            }
            clearState();
            finishWithResult();
        }
    }

    @Override public void onValidateFailure(Exception e) {
        if (isViewValid()) {
            // The code field is re-enabled while the finish button stays disabled until the text
            // changes again and the watcher re-checks its length.
            setFinishEnable(false);
            codeInput.setEnabled(true);
            if (!handleLockError(e)) {
                ApiErrorHelper.handleException(getActivity(), e);
                trackOnBindError(e);
            }
        }
    }

    /**
     * Picks the tracking text. A server exception uses its alert, else its prompt, else "". Any
     * other exception uses a fixed string resource, or "" when no activity is attached. For
     * example, an empty alert with the prompt "too many tries" tracks "too many tries".
     */
    public void trackOnBindError(Exception e) {
        String alert;
        if (e instanceof ApiServerException) {
            alert = ((ApiServerException) e).getAlert();
            String prompt = ((ApiServerException) e).getPrompt();
            if (TextUtils.isEmpty(alert)) {
                if (!TextUtils.isEmpty(prompt)) {
                    alert = prompt;
                } else {
                    alert = "";
                }
            }
        } else if (getActivity() != null) {
            alert = getActivity().getResources().getString(R.string.kpy);
        } else {
            alert = "";
        }
        trackOnBindError(alert);
    }

    private boolean handleLockError(Exception exception) {
        ApiServerException serverException;
        String alert;
        String prompt;
        // For an ApiServerException with error code 2004, a lock alert is shown using the same
        // alert-then-prompt fallback. Both paths return false, so callers still run ApiErrorHelper
        // and error tracking afterwards.
        if (exception instanceof ApiServerException && ((ApiServerException) exception).getErrorCode() == 2004) {
            serverException = (ApiServerException) exception;
            alert = serverException.getAlert();
            prompt = serverException.getPrompt();
            if (TextUtils.isEmpty(alert)) {
                if (!TextUtils.isEmpty(prompt)) {
                    alert = prompt;
                } else {
                    alert = "";
                }
            }
            LoginManager2.instance().showLockAlert(alert);
            return false;
        }

        return false;
    }

    private void startCountdown() {
        // Replaces any running timer. Each tick with remaining time above zero shows the formatted
        // countdown and disables resend; at zero it shows the resend label and enables the button.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        final long lastSend = sendCodePresenter.getLastSendTime();
        final int retryTime = sendCodePresenter.getRetryDuration();
        countdownTimer = new CountdownTimer(lastSend, retryTime, new CountdownTimer.TickListener() {
            @Override public void onTick(long remainingSeconds) {
                if (remainingSeconds > 0) {
                    mResendBtn.setText(ResourceUtils.getString(R.string.kcd, remainingSeconds));
                    mResendBtn.setEnabled(false);
                } else {
                    mResendBtn.setText(ResourceUtils.getString(R.string.jdy));
                    mResendBtn.setEnabled(true);
                }
            }
        });
        countdownTimer.start();
    }

    private void finishWithResult() {
        // Copies the "verify_complete_msg" argument (default "") into the activity's own intent
        // and returns that intent with RESULT_OK.
        getActivity().getIntent().putExtra("verify_complete_msg", getArguments().getString("verify_complete_msg", ""));
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().finish();
    }

    final void resendCode(View v) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
            return;
        }
        // Resend stays disabled until a send callback restarts the countdown and a tick at zero
        // enables it again.
        mResendBtn.setEnabled(false);
        sendCodePresenter.sendCode(getFormattedMobile());
        mCommonPresent = null;
    }

    protected void submitCode() {
        if (!isViewValid()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
            return;
        }
        // The finish button is disabled while validation runs; showErrorMessage re-enables it, and
        // onValidateFailure leaves it to the text watcher.
        setFinishEnable(false);
        verifyPresenter.validateCode(getFormattedMobile(), codeInput.getText().toString());
        mCommonPresent = null;
    }
}
