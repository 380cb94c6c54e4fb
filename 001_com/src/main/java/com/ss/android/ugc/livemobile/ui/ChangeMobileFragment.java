/*
 * Second step of changing the bound phone number: the user enters the SMS code sent to the new
 * number and submits it to replace the old one. Arguments supply the new number, tickets and the
 * last send time and retry time. These feed a MobileBindPresenter for resending and a
 * ChangeMobilePresenter for the final change. A countdown restarted on each successful resend
 * controls when the resend button is enabled. Clicks pass through LancetHelper into handleClick. A
 * successful change publishes a CHANGE bind status and closes the activity with RESULT_OK.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.CountdownTimer;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.ChangeMobilePresenter;
import com.ss.android.ugc.livemobile.present.MobileBindPresenter;
import com.ss.android.ugc.livemobile.text.SpanTextBuilder;
import com.ss.android.ugc.livemobile.view.ChangeMobileView;
import com.ss.android.ugc.livemobile.view.VerifyMobileCallback;

/**
 * 修改手机号页面
 */

public class ChangeMobileFragment extends AbsMobileFragment
        implements View.OnClickListener, ChangeMobileView, VerifyMobileCallback {
    public TextView mResendBtn;
    public TextView mNextTV;
    private TextView tipTextView;
    private EditText codeEditText;
    private String unusableMobileTicket;
    private String mobile;
    private String ticket;
    private CountdownTimer countDownTimer;
    private ChangeMobilePresenter changeMobilePresenter;
    private MobileBindPresenter bindPresenter;

    @Override protected void exitPage() {

    }

    /**
     * Always returns the change presenter, even after a resend has pointed mCommonPresent at the
     * bind presenter.
     */
    @Override protected BasePresenter getPresenter() {
        return changeMobilePresenter;
    }

    /**
     * Called after a resend succeeds. The guard keeps the countdown from being restarted once the
     * view is gone.
     */
    @Override public void onVerifyMobileSuccess() {
        if (isViewValid()) {
            startCountDown();
        }
    }

    /**
     * The typed code is sent together with the new mobile, ticket and unusable-mobile ticket from
     * the arguments. mCommonPresent then tracks the presenter that issued the latest request.
     */
    private void submitChangeMobile() {
        changeMobilePresenter.changeMobileNumber(mobile, codeEditText.getText().toString(),
                ticket, null, unusableMobileTicket);
        this.mCommonPresent = this.changeMobilePresenter;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Both presenters exist only if arguments were present, hence the null checks.
        if (changeMobilePresenter != null) changeMobilePresenter.destroy();
        if (bindPresenter != null) bindPresenter.destroy();
    }

    @Override public void onPause() {
        super.onPause();
        if (codeEditText != null) {
            // Uses the edit text's window token so the keyboard opened for the code field is
            // dismissed when the page pauses.
            KeyboardUtils.hideKeyboard(getContext(), codeEditText.getWindowToken());
        }
    }

    private void startCountDown() {
        // Stops any running timer first so that only one timer writes to the resend button.
        if (this.countDownTimer != null) {
            this.countDownTimer.stop();
        }
        this.countDownTimer = new CountdownTimer(bindPresenter.getLastSendTime(),
                bindPresenter.getRetryTime(), new CountdownTimer.TickListener() {
            public void onTick(long mills) {
                // For example, 30 ms left shows the formatted remaining value and keeps resend
                // disabled. At 0 or below, the plain label returns and the button is enabled
                // again.
                if (mills > 0L) {
                    ChangeMobileFragment.this.mResendBtn.setText(
                            ResourceUtils.getString(R.string.kcd, mills) );
                    ChangeMobileFragment.this.mResendBtn.setEnabled(false);
                } else {
                    ChangeMobileFragment.this.mResendBtn.setText(ResourceUtils.getString(R.string.kcc));
                    ChangeMobileFragment.this.mResendBtn.setEnabled(true);
                }
            }
        });
        this.countDownTimer.start();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Both presenters are built only inside this branch. startCountDown, handleClick and
        // submitChangeMobile dereference them, so this page expects its arguments to be set.
        if (arguments != null) {
            mobile = arguments.getString("mobile", "");
            ticket = arguments.getString("ticket", "");
            unusableMobileTicket = arguments.getString("unusable_mobile_ticket", "");
            // Missing keys fall back to 0 for both the time and the retry value.
            long lastSendTime = arguments.getLong("last_send_time");
            int retryTime = arguments.getInt("retry_time");
            bindPresenter = new MobileBindPresenter(getActivity(), this, true);
            bindPresenter.setLastSendTime(lastSendTime);
            bindPresenter.setRetryTime(retryTime);
            changeMobilePresenter = new ChangeMobilePresenter(getActivity(), this);
        }
    }

    @Override public void onChangeMobileSuccess() {
        EventLogger.onEventV3("change_phonenum_success", null );

        V3Utils.newEvent( V3Utils.TYPE.OTHER, V3Utils.BELONG.ACCOUNT, "change_mobile" )
                .submit("new_phone_bind_success");
        // Pushes a CHANGE status onto the shared bind-phone stream so other screens learn of the
        // new number, then closes with RESULT_OK.
        GraphProvider.combinationGraph().provideILogin()
                .getBindPhoneStatus()
                .onNext( ILogin.MobileBindStatus.CHANGE.setMobile( PlatformItemConstants.MOBILE.mNickname ) );
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate so the presenters and the mobile exist before
        // onCreateView uses the mobile in the tip text.
        readArguments();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView.setText(R.string.ivi);
        // The countdown starts right away because a code was already sent before this page opened.
        startCountDown();
        mResendBtn.setOnClickListener(this);
        EventLogger.onEventV3("enter_new_phonenum", null );
    }

    public void handleClick(final View v) {
        // With no network, a toast is shown and neither button is disabled or acted on.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
            return;
        }

        if (v.getId() == R.id.fv9) {
            submitChangeMobile();
            // Next stays disabled until a reply arrives; showErrorMessage enables it again on
            // failure.
            mNextTV.setEnabled(false);
        } else if (v.getId() == R.id.g83) {
            // Resend is disabled at once; it becomes enabled again only through the countdown
            // after onVerifyMobileSuccess.
            mResendBtn.setEnabled(false);
            bindPresenter.verifyMobile(mobile, ticket, null, unusableMobileTicket);
            this.mCommonPresent = this.bindPresenter;
        }
    }

    private void initViews(View view) {
        this.codeEditText = ((EditText) view.findViewById(R.id.ehc));
        this.mNextTV = ((TextView) view.findViewById(R.id.fv9));
        this.mNextTV.setText(R.string.j3c);
        this.tipTextView = ((TextView) view.findViewById(R.id.h3s));
        this.mResendBtn = ((TextView) view.findViewById(R.id.g83));

        // Tip text reads: prefix string, space, the new mobile in a highlight colour, space,
        // suffix string.
        this.tipTextView.setText(new SpanTextBuilder().
                append(ResourceUtils.getString(R.string.im3)).
                append(' ').
                pushSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.ai3))).
                append(this.mobile).
                popSpan().
                append(' ').
                append(ResourceUtils.getString(R.string.kfc)).
                build());
        this.mNextTV.setOnClickListener(this);
        this.codeEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence sequence,
                                      int start, int before,
                                      int count) {
                // Requires more than three characters: "123" keeps next disabled and
                // grey-coloured, "1234" enables it with the active colour.
                if ((sequence != null) && (sequence.length() > 3)) {
                    ChangeMobileFragment.this.mNextTV.setEnabled(true);
                    ChangeMobileFragment.this.mNextTV
                            .setTextColor(ResourceUtils.getColor(R.color.ai7));
                    return;
                }
                ChangeMobileFragment.this.mNextTV.setEnabled(false);
                ChangeMobileFragment.this.mNextTV
                        .setTextColor(ResourceUtils.getColor(R.color.am8));
            }
        });
    }

    public void showErrorMessage(String message, int code, boolean flag) {
        super.showErrorMessage(message, code, flag);
        // Re-enables next after a failed request so the user can retry with another code.
        this.mNextTV.setEnabled(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // The inflater comes from LancetHelper, which may swap in a prefixed async inflater
        // depending on a setting.
        View view = LancetHelper.createInflater( getActivity() ).inflate(R.layout.hob, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Routes through LancetHelper so handleClick runs and the click is then logged.
        LancetHelper.onClickView(this, v);
    }
}
