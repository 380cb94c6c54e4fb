/*
 * Screen that confirms ownership of the current mobile number with an SMS code, then moves on to
 * MobileInputFragment to enter a new number. onActivityCreated builds the presenters, starts the
 * resend countdown and asks whether verification may be skipped. That check goes through
 * EnvironmentCheckPresenter when AppConfig2.IS_I18N is set, and through CheckUnusablePresenter
 * otherwise. The skip link appears through showCanQueriable or onShowSafeEnvView. Tapping it
 * either goes straight on or runs the unusable-number check, which ends in onDeviceSafe or
 * handleUnsafeDevice. Only one of unusablePresenter and mCheckUnusablePresenter is created, and
 * each use of them follows the same IS_I18N flag.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.CountdownTimer;
import com.ss.android.ugc.livemobile.login.LoginManager2;
import com.ss.android.ugc.livemobile.contract.CheckUnusableView;
import com.ss.android.ugc.livemobile.contract.EnvironmentCheckView;
import com.ss.android.ugc.livemobile.contract.ValidateOldCodeView;
import com.ss.android.ugc.livemobile.contract.VerifyMobileCallback;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.CheckUnusablePresenter;
import com.ss.android.ugc.livemobile.present.EnvironmentCheckPresenter;
import com.ss.android.ugc.livemobile.present.MobileBindPresenter;
import com.ss.android.ugc.livemobile.present.ValidateOldCodePresenter;
import com.ss.android.ugc.livemobile.utils.FragmentFactory;
import com.ss.android.ugc.livemobile.text.SpanTextBuilder;

public class VerifyOldMobileFragment extends AbsMobileFragment implements EnvironmentCheckView,
        CheckUnusableView, VerifyMobileCallback, ValidateOldCodeView {
    private TextView tipText;
    public TextView mResendBtn;
    public TextView mSkipVerifyTv;
    protected TextView nextButton;
    private EditText codeInput;
    public String mOldMobile;
    private ValidateOldCodePresenter oldCodePresenter;
    private EnvironmentCheckPresenter unusablePresenter;
    public MobileBindPresenter mMobileVerifyPresenter;
    public CheckUnusablePresenter mCheckUnusablePresenter;
    private CountdownTimer countdownTimer;
    /**
     * Starts empty and is filled by onDeviceSafe or handleUnsafeDevice; it is passed to the next
     * fragment as "unusable_mobile_ticket".
     */
    private String unusableTicket = "";

    @Override protected void onClose() {

    }

    /**
     * Stays null until initPresenters runs in onActivityCreated.
     */
    @Override protected BasePresenter getPresenter() {
        return mMobileVerifyPresenter;
    }

    @Override public void onValidateCodeFailure() {

    }

    @Override public void showCanQueriable() {
        if (isViewValid()) {
            mSkipVerifyTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after a code is sent; it enables input and restarts the countdown from the
     * presenter's new send time.
     */
    @Override public void onVerifyMobileSuccess() {
        if (isViewValid()) {
            onCodeSent();
            codeInput.setEnabled(true);
            startCountdown();
        }
    }

    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        final long lastSend = mMobileVerifyPresenter.getLastSendTime();
        // This presenter exposes getRetryTime rather than a retry duration. The tick rules match:
        // a positive remainder disables resend, and zero enables it with the resend label.
        final int retryTime = mMobileVerifyPresenter.getRetryTime();
        countdownTimer = new CountdownTimer(lastSend, retryTime, new CountdownTimer.TickListener() {
            @Override public void onTick(long remainingSeconds) {
                if (remainingSeconds > 0) {
                    mResendBtn.setText(ResourceUtils.getString(R.string.kcd, remainingSeconds));
                    mResendBtn.setEnabled(false);
                } else {
                    mResendBtn.setText(ResourceUtils.getString(R.string.kcc));
                    mResendBtn.setEnabled(true);
                }
            }
        });
        countdownTimer.start();
    }

    protected boolean verifyClicked;

    protected void verifyOldCode() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
            return;
        }
        // The next button stays disabled until showErrorMessage re-enables it or the code text
        // changes. mCommonPresent is switched to the validate presenter for this request.
        nextButton.setEnabled(false);
        oldCodePresenter.validateOldCode(mOldMobile, codeInput.getText().toString(), null);

        mCommonPresent = oldCodePresenter;
    }

    @Override public void onDestroyView() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        if (oldCodePresenter != null) {
            oldCodePresenter.destroy();
        }
        if (unusablePresenter != null) {
            unusablePresenter.destroy();
        }
        if (mMobileVerifyPresenter != null) {
            mMobileVerifyPresenter.destroy();
        }
        // Only CheckUnusablePresenter was attached through attachView, so only it is detached
        // before being destroyed; the others received the view in their constructors.
        if (mCheckUnusablePresenter != null) {
            mCheckUnusablePresenter.detachView();
            mCheckUnusablePresenter.destroy();
        }
        super.onDestroyView();
    }

    @Override public void onShowSafeEnvView() {
        if (isViewValid()) {
            mSkipVerifyTv.setVisibility(View.VISIBLE);
            mSkipVerifyTv.setText(ResourceUtils.getString(R.string.iv7));
            mSkipVerifyTv.setTextColor(ResourceUtils.getColor(R.color.aol));
        }
    }

    @Override public void showUsableAlert() {
        if (isViewValid()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The positive button has no listener, so tapping it only dismisses the dialog.
            builder.setMessage(ResourceUtils.getString(R.string.jyc))
                    .setPositiveButton(ResourceUtils.getString(R.string.j3a), null)
                    .create()
                    .show();
        }
    }

    private void initPresenters() {

        Bundle bundle = getArguments();
        // Without arguments mOldMobile stays null, and that null flows into the tip text, the
        // requests and the skip URL.
        if (bundle != null) {
            mOldMobile = bundle.getString("mobile");
        }
        oldCodePresenter = new ValidateOldCodePresenter(getActivity(), this);
        // Exactly one check presenter is built, chosen by IS_I18N, and the same flag decides which
        // one onActivityCreated and the skip link call.
        if (AppConfig2.IS_I18N) {
            unusablePresenter = new EnvironmentCheckPresenter(getActivity(), this);
        } else {
            mCheckUnusablePresenter = new CheckUnusablePresenter(getActivity());
            mCheckUnusablePresenter.attachView(this);
        }
        mMobileVerifyPresenter = new MobileBindPresenter(getActivity(), this, false);
        mCommonPresent = mMobileVerifyPresenter;
    }

    private void bindViews(View rootView) {
        codeInput = (EditText) rootView.findViewById(R.id.ehc);

        nextButton = (TextView) rootView.findViewById(R.id.fv9);
        nextButton.setText(R.string.k13);
        tipText = (TextView) rootView.findViewById(R.id.h3s);
        mResendBtn = (TextView) rootView.findViewById(R.id.g83);
        nextButton.setOnClickListener(new VerifyClickListener());
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same more-than-three-characters rule as the code screens, switching the
                // text colour between enabled and disabled.
                if (s != null && s.length() > 3) {
                    nextButton.setEnabled(true);
                    nextButton.setTextColor(ResourceUtils.getColor(R.color.ai7));
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setTextColor(ResourceUtils.getColor(R.color.am8));
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        mSkipVerifyTv = (TextView) rootView.findViewById(R.id.gg8);
        mSkipVerifyTv.setOnClickListener(new SkipVerifyClickListener());
    }

    /** Next button; the click is routed through {@link VerifyButtonClickLancet}. */
    class VerifyClickListener implements View.OnClickListener {
        public void handleClick(View v) {
            verifyClicked = true;
            verifyOldCode();
        }

        @Override public void onClick(View v) {
            VerifyButtonClickLancet.onClickView(this, v);
        }
    }

    /** Skip-verification link; the click is routed through {@link SkipVerifyClickLancet}. */
    class SkipVerifyClickListener implements View.OnClickListener {
        /**
         * Outside I18N, the link runs the unusable-number check and becomes unclickable until
         * handleUnsafeDevice makes it clickable again. In I18N it goes straight to the next step
         * with a null ticket.
         */
        public void handleClick(View v) {
            if (!AppConfig2.IS_I18N) {
                mCheckUnusablePresenter.checkUnusable();
                mSkipVerifyTv.setClickable(false);
            } else {
                onValidateCodeSuccess(null);
            }
        }

        @Override public void onClick(View v) {
            SkipVerifyClickLancet.onClickView(this, v);
        }
    }

    /**
     * Keeps the device ticket for the next fragment and proceeds with a null verification ticket.
     */
    @Override public void onDeviceSafe(String ticket) {
        this.unusableTicket = ticket;
        onValidateCodeSuccess(null);
    }

    @Override public void onValidateCodeSuccess(String ticket) {
        if (isViewValid()) {
            // Stops the countdown before leaving. The verification ticket is null on both skip
            // paths, and unusableTicket is "" unless a device check supplied one.
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
            this.showFragment(FragmentFactory.of(MobileInputFragment.class)
                            .arg("ticket", ticket)
                            .arg("is_newInput", true)
                            .arg("unusable_mobile_ticket", unusableTicket)
                            .build(),
                    false);
        }
    }

    @Override public void handleUnsafeDevice(String ticket) {
        if (isViewValid()) {
            this.unusableTicket = ticket;
            // Makes the link clickable again so the user can retry. The page URL carries the app
            // name, the XOR-encoded old number and the ticket, and opens through the router with
            // the navigation bar hidden. Request code 101 is matched in onActivityResult.
            mSkipVerifyTv.setClickable(true);
            UrlBuilder builder = new UrlBuilder("https://security.example/passport/mobile/change_unusable/verify_page");
            builder.addParam("app_name", AppConfig2.APP_NAME);
            builder.addParam("phone", StringUtils.encryptWithXor("" + mOldMobile));
            builder.addParam("ticket", ticket);
            String url = builder.build();
            Intent loadUrlThirdIntent =
                    SmartRouter.buildRoute(getActivity(), "").withParam("hide_nav_bar", true).buildIntent();
            // On API 24 and later the helper may swap the data URI for a file provider URI before
            // the intent is started.
            FileUriIntentHelper.setDataCompat(loadUrlThirdIntent, Uri.parse(url));
            startActivityForResult(loadUrlThirdIntent, 101);
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Presenters are built first because startCountdown and the skip checks below read them.
        // titleText comes from the base fragment.
        initPresenters();
        titleText.setText(R.string.ivi);
        startCountdown();
        // The tip reads: first string, a space, the old number in an accent colour, a space, then
        // the second string.
        tipText.setText(new SpanTextBuilder().append(ResourceUtils.getString(R.string.im3))
                .append(' ')
                .pushSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.ai3)))
                .append(mOldMobile)
                .popSpan()
                .append(' ')
                .append(ResourceUtils.getString(R.string.kfc))
                .build());
        mResendBtn.setOnClickListener(new ResendClickListener());
        if (AppConfig2.IS_I18N) {
            unusablePresenter.checkEnvironment();
        } else {
            mCheckUnusablePresenter.canCheckUnusable(mOldMobile);
        }
    }

    /** Resend button; the click is routed through {@link ResendClickLancet}. */
    class ResendClickListener implements View.OnClickListener {
        public void handleClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                IESUIUtils.displayToast(getActivity(), R.string.k0t);
                return;
            }
            mResendBtn.setEnabled(false);
            // Requests a new code for the old number with empty extra values and points
            // mCommonPresent back at the send presenter.
            mMobileVerifyPresenter.verifyMobile(mOldMobile, "", null, "");
            mCommonPresent = mMobileVerifyPresenter;
        }

        @Override public void onClick(View v) {
            ResendClickLancet.onClickView(this, v);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hob, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override public void showErrorMessage(final String message, final int errorCode, final boolean usePage) {
        super.showErrorMessage(message, errorCode, usePage);
        // Re-enables the next button after any error so the code can be submitted again.
        nextButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 returning RESULT_OK refreshes the user info and finishes the host
        // activity; any other result leaves this screen open.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Activity activity = getActivity();
            LoginManager2.instance().refreshUserInfo(getActivity());
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
