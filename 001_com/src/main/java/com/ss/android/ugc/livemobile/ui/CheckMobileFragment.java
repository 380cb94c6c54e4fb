/*
 * Verifies the currently bound mobile by SMS code before a sensitive action, and optionally logs
 * in with that code. Presenters and the code callback are set up in onActivityCreated, after the
 * views exist: mobileManager is injected in onAttach, and its pending MobileResult is taken then.
 * Get-code starts a countdown and sends a code, either plainly or for login when a shark ticket is
 * given. Next validates the code. On success, the code goes back through MobileResult and the page
 * finishes with RESULT_OK, unless a profile key is present, in which case an auth login runs
 * first. Back and exit use a one-time flag so the exit event and the RESULT_CANCELED finish happen
 * once.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.V3Utils.TYPE;
import com.ss.android.ugc.core.widget.CountdownTimer;
import com.ss.android.ugc.livemobile.ApiDataContainer;
import com.ss.android.ugc.livemobile.DaggerMobileComponent;
import com.ss.android.ugc.livemobile.login.LoginManager2;
import com.ss.android.ugc.livemobile.present.AuthLoginPresenter;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.ValidateOldMobilePresenter;
import com.ss.android.ugc.livemobile.present.VerifyOldMobilePresenter;
import com.ss.android.ugc.livemobile.view.AuthLoginView;
import com.ss.android.ugc.livemobile.view.OldMobileView;
import com.ss.android.ugc.livemobile.view.SendCodeView;

import javax.inject.Inject;

public class CheckMobileFragment extends AbsMobileFragment implements View.OnClickListener, AuthLoginView, OldMobileView, SendCodeView, MobileActivity.BackPressHandler {
    public TextView next;
    /**
     * Filled by the Dagger component in onAttach, before onActivityCreated reads it.
     */
    @Inject
    IMobileManager mobileManager;
    /**
     * Set by exitPage so repeated back presses log the exit and finish the activity only once.
     */
    private boolean exited;
    private EditText codeEditText;
    private TextView getCodeButton;
    private TextView mobileTipTextView;
    private AuthLoginPresenter authLoginPresenter;
    private CountdownTimer countDownTimer;
    private String mobile;
    private IMobileManager.MobileResult mobileResult;
    private String platform;
    private String profileKey;
    private String sharkTicket;
    private VerifyOldMobilePresenter sendCodePresenter;
    private ValidateOldMobilePresenter validateCodePresenter;

    protected BasePresenter getPresenter() {
        // Returns whichever presenter issued the latest request: sendCodePresenter at first, then
        // validateCodePresenter after next is clicked.
        return mCommonPresent;
    }

    public void onValidateCodeFailure() {

    }

    public boolean onBackPressed() {
        exitPage();
        // Returns true so the back press is consumed here and turned into exitPage.
        return true;
    }

    public void onTicketTimeOut() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void trackShow() {
        V3Utils.newEvent(TYPE.SHOW, "account", "sms_auth")
                .put("scene_type", getSceneType())
                .submit("sms_auth_show");
    }

    private void trackGetCode() {
        V3Utils.newEvent(TYPE.CLICK, "account", "sms_auth")
                .put("scene_type", getSceneType())
                .submit("sms_auth_get_code");
    }

    private void trackNext() {
        V3Utils.newEvent(TYPE.CLICK, "account", "sms_auth")
                .put("scene_type", getSceneType())
                .submit("sms_auth_next");
    }

    private void trackWrongToast() {
        V3Utils.newEvent(TYPE.SHOW, "account", "sms_auth")
                .put("scene_type", getSceneType())
                .putModule("toast")
                .submit("sms_wrong_toast");
    }

    private void trackLoginFailToast() {
        V3Utils.newEvent(TYPE.SHOW, "account", "login")
                .put("scene_type", getSceneType())
                .putModule("toast")
                .submit("login_fail_toast");
    }

    private String getSceneType() {
        final Bundle data = getArguments();
        // Falls back to an empty scene type when the fragment has no arguments, so tracking calls
        // never receive null.
        return data != null ? data.getString("scene_type", "") : "";
    }

    public void handleClick(View view) {
        int i = view.getId();
        if (i == R.id.fv9) {
            onNextClicked();
        } else if (i == R.id.gd_) {
            onGetCodeClicked();
        }
    }

    private void onGetCodeClicked() {
        // The countdown starts before the request, so the button is disabled at once.
        // onSendCodeSuccess restarts it when the send is confirmed.
        startCountDown();
        // An empty or missing shark ticket means a plain code send. Otherwise the code is
        // requested for login with that ticket.
        if (TextUtils.isEmpty(this.sharkTicket)) {
            this.sendCodePresenter.sendCodeToMobile(null);
        } else {
            this.sendCodePresenter.sendCodeForLogin(this.sharkTicket);
        }
        trackGetCode();

    }

    public void onSendCodeSuccess() {
        if (isViewValid()) {
            onCodeSent();
            // The code field is enabled only once a send has succeeded.
            codeEditText.setEnabled(true);
            startCountDown();
        }
    }

    private void startCountDown() {
        // Stops the previous timer so two timers never fight over the get-code button.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        countDownTimer = new CountdownTimer(sendCodePresenter.getLastSendTime(), sendCodePresenter.getRetryDuration(), mills -> {
            // Positive remaining time shows the formatted countdown and disables the button. Zero
            // or less restores the label and enables it.
            if (mills > 0L) {
                getCodeButton.setText(ResourceUtils.getContext().getString(R.string.kcd, mills));
                getCodeButton.setEnabled(false);
            } else {
                getCodeButton.setText(ResourceUtils.getContext().getString(R.string.kcc));
                getCodeButton.setEnabled(true);
            }
        });
        this.countDownTimer.start();
    }

    private void onNextClicked() {
        trackNext();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else {
            // Next stays disabled while validation runs; showErrorMessage enables it again.
            this.next.setEnabled(false);
            // Validates the typed code with the shark ticket. The result comes back through
            // onValidateCodeSuccess or showErrorMessage.
            this.validateCodePresenter.validateOldCode(this.codeEditText.getText().toString(), null, this.sharkTicket);
            this.mCommonPresent = this.validateCodePresenter;
        }
    }

    protected void exitPage() {
        if (!exited) {
            V3Utils.newEvent(TYPE.CLICK, "account", "sms_auth")
                    .put("scene_type", getSceneType())
                    .putModule("top_tab")
                    .submit("sms_auth_back");
            exited = true;
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }
    }

    private void initPresenters() {
        sendCodePresenter = new VerifyOldMobilePresenter(getActivity(), this);
        validateCodePresenter = new ValidateOldMobilePresenter(getActivity(), this);
        // All three presenters are created together. mCommonPresent starts on the send-code
        // presenter because sending is the first request.
        authLoginPresenter = new AuthLoginPresenter(getActivity(), this);
        this.mCommonPresent = sendCodePresenter;
        this.exited = false;

        Bundle arguments = getArguments();
        if (arguments != null) {
            sharkTicket = arguments.getString("shark_ticket", "");
            profileKey = arguments.getString("profile_key", "");
            mobile = arguments.getString("verify_mobile", "");
            platform = arguments.getString("platform", "");
        }

        if (TextUtils.isEmpty(mobile)) {
            // With no mobile in the arguments, the tip shows the mobile platform's nickname
            // instead.
            mobileTipTextView.setText(PlatformItemConstants.MOBILE.mNickname);
        } else {
            mobileTipTextView.setText(mobile);
        }

    }

    public void onAttach(Context context) {
        // Injection runs before super.onAttach so mobileManager is set for the rest of the
        // lifecycle.
        DaggerMobileComponent.builder().build().inject(this);
        super.onAttach(context);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Takes the pending result callback from the manager; it may be null, and
        // onValidateCodeSuccess checks for that.
        mobileResult = this.mobileManager.getAndSetNull();
        titleView.setText(R.string.jxq);
        // Must run after onCreateView, because it writes into mobileTipTextView.
        initPresenters();
        trackShow();
    }

    public void onAuthLoginFailed(String message) {
        V3Utils.newEvent(TYPE.SHOW, "account", "login")
                .put("scene_type", getSceneType())
                .putModule("toast")
                .submit("sms_auth_back");
        IESUIUtils.displayToast(getActivity(), message);
    }

    public void onAuthLoginSuccess(ApiDataContainer.AuthLoginResult data) {
        if (this.isViewValid()) {
            // The user info from the login response is wrapped in a Message for LoginManager2 to
            // refresh the logged-in user, then the activity closes.
            Message msg = new Message();
            msg.obj = data.getUserInfo();
            LoginManager2.instance().onUserInfoRefreshed(msg);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    public void onValidateCodeSuccess(String code) {
        // No profile key: the code goes to the waiting callback and the page finishes with
        // RESULT_OK. With a key, the code is used for authLogin along with the platform instead.
        if (TextUtils.isEmpty(profileKey)) {
            if (mobileResult != null) {
                mobileResult.onSuccess(code);
            }
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            authLoginPresenter.authLogin(profileKey, code, platform);
        }
    }

    private void initViews(View view) {
        mobileTipTextView = view.findViewById(R.id.fri);
        codeEditText = view.findViewById(R.id.ehc);
        codeEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence sequence, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence sequence, int start,
                                      int before, int count) {
                // More than three characters enables next, for example four digits. Shorter input
                // disables it and uses the inactive colour.
                if ((sequence != null) && (sequence.length() > 3)) {
                    next.setEnabled(true);
                    next.setTextColor(ResourceUtils.getContext().getResources().getColor(R.color.ai7));
                } else {
                    next.setEnabled(false);
                    next.setTextColor(ResourceUtils.getContext().getResources().getColor(R.color.am8));
                }
            }
        });
        // next is assigned after the watcher is added; this works because the watcher only reads
        // it once the user types.
        this.next = view.findViewById(R.id.fv9);
        getCodeButton = view.findViewById(R.id.gd_);
        getCodeButton.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View wrapper = inflater.inflate(R.layout.hml, container, false);
        initViews(wrapper);
        return wrapper;
    }

    public void showErrorMessage(String message, int code, boolean flag) {
        super.showErrorMessage(message, code, flag);
        this.next.setEnabled(true);
        // The toast event depends on the flow: a plain verification logs a wrong-code toast, and a
        // shark-ticket login logs a login-fail toast.
        if (TextUtils.isEmpty(this.sharkTicket)) {
            trackWrongToast();
        } else {
            trackLoginFailToast();
        }

    }

    @Override
    public void onClick(View view) {
        // Click handling goes through CheckMobileLancetHelper.
        CheckMobileLancetHelper.onClickView(this, view);
    }

}
