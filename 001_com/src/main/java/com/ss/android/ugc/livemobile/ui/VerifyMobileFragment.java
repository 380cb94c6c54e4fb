/*
 * Screen that verifies the current phone number with a code sent to it, then moves on to
 * NewMobileInputFragment. onActivityCreated builds two presenters: VerifyOldMobilePresenter sends
 * codes and supplies the timing for the resend countdown, and ValidateOldMobilePresenter checks
 * the entered code. A code is sent right away, and the countdown keeps the resend button disabled
 * until it runs out. Each successful send restarts the countdown. Next and resend clicks go
 * through their click lancets, which run the click bodies and then log the click. mCommonPresent
 * is pointed at the presenter of the latest request.
 */
package com.ss.android.ugc.livemobile.ui;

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
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.CountdownTimer;
import com.ss.android.ugc.livemobile.utils.FragmentFactory;
import com.ss.android.ugc.livemobile.view.OldMobileView;
import com.ss.android.ugc.livemobile.view.SendCodeView;
import com.ss.android.ugc.livemobile.text.SpanTextBuilder;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.VerifyOldMobilePresenter;
import com.ss.android.ugc.livemobile.present.ValidateOldMobilePresenter;

public class VerifyMobileFragment extends AbsMobileFragment implements View.OnClickListener, OldMobileView, SendCodeView {

    /**
     * Current resend countdown. Each startCountDown call replaces it, and onDestroyView stops it.
     */
    private CountdownTimer countDownTimer;
    private ValidateOldMobilePresenter oldCodePresenter;
    public VerifyOldMobilePresenter mVerifyOldMobilePresenter;

    public TextView mResendBtn;
    private TextView hintText;
    protected TextView nextButton;
    private EditText codeInput;

    /**
     * Set to true on the first next click and never cleared in this class.
     */
    protected boolean isNextClicked;

    @Override
    protected BasePresenter createPresenter() {
        // Returns whatever mVerifyOldMobilePresenter holds at call time. It is assigned only in
        // initPresenters.
        return mVerifyOldMobilePresenter;
    }

    @Override
    protected void cancelVerify() {
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped before the presenters are destroyed, so no later tick writes to
        // mResendBtn once the view is gone.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        if (oldCodePresenter != null) {
            oldCodePresenter.destroy();
        }
        if (mVerifyOldMobilePresenter != null) {
            mVerifyOldMobilePresenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onSendCodeSuccess() {
        if (isViewValid()) {
            // A confirmed send clears any shown error, lets the user type, and restarts the
            // countdown from the presenter's latest getLastSendTime.
            showErrorMessageReset();
            codeInput.setEnabled(true);
            startCountDown();
        }
    }

    @Override
    public void onValidateCodeSuccess(String code) {
        if (isViewValid()) {
            // Passing the code check swaps in the new-number screen. isViewValid skips this once
            // the view is gone.
            showFragment(FragmentFactory.of(NewMobileInputFragment.class).build(), false);
        }
    }

    @Override
    public void onValidateCodeFailure() {

    }

    /**
     * init presenter
     */
    private void initPresenters() {
        mVerifyOldMobilePresenter = new VerifyOldMobilePresenter(getActivity(), this);
        oldCodePresenter = new ValidateOldMobilePresenter(getActivity(), this);
        // The first code is sent, with a null argument, as soon as both presenters exist.
        mVerifyOldMobilePresenter.sendCodeToMobile(null);
        mCommonPresent = mVerifyOldMobilePresenter;
    }

    private void startCountDown() {
        // Stopping the old timer first keeps two timers from writing to the resend button at once.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        // The timer is built from the presenter's last send time and retry duration, and each tick
        // reports leftSeconds. With 5 left, the button shows R.string.kcd formatted with 5 and is
        // disabled. At 0 it shows R.string.kcc and is enabled again.
        countDownTimer = new CountdownTimer(mVerifyOldMobilePresenter.getLastSendTime(),
                mVerifyOldMobilePresenter.getRetryDuration(), new CountdownTimer.TickListener() {
            @Override
            public void onTick(long leftSeconds) {
                if (leftSeconds > 0) {
                    mResendBtn.setText(ResourceUtils.getContext().getString(R.string.kcd, leftSeconds));
                    mResendBtn.setEnabled(false);
                } else {
                    mResendBtn.setText(ResourceUtils.getContext().getString(R.string.kcc));
                    mResendBtn.setEnabled(true);
                }
            }
        });
        countDownTimer.start();
    }

    protected void submitCode() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else {
            nextButton.setEnabled(false);
            // The second and third arguments are passed as null. mCommonPresent is then switched
            // to the validating presenter.
            oldCodePresenter.validateOldCode(codeInput.getText().toString(), null, null);
            this.mCommonPresent = oldCodePresenter;
        }
    }

    private void initViews(View view) {
        codeInput = view.findViewById(R.id.ehc);
        nextButton = view.findViewById(R.id.fv9);
        nextButton.setText(R.string.k13);
        hintText = view.findViewById(R.id.h3s);
        mResendBtn = view.findViewById(R.id.g83);
        // Only the R.string.k48 part is colored with R.color.ai3. pushSpan opens the span before
        // it, and popSpan closes it before R.string.kfc is appended.
        hintText.setText(new SpanTextBuilder()
                .append(ResourceUtils.getContext().getString(R.string.im3))
                .pushSpan(new ForegroundColorSpan(getResources().getColor(R.color.ai3)))
                .append(ResourceUtils.getContext().getString(R.string.k48))
                .popSpan()
                .append(getString(R.string.kfc)).build());
        nextButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four or more characters enable next. "123" leaves it disabled and colored am8;
                // "1234" enables it and colors it ai7.
                if (s != null && s.length() > 3) {
                    nextButton.setEnabled(true);
                    nextButton.setTextColor(ResourceUtils.getContext().getResources().getColor(R.color.ai7));
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setTextColor(ResourceUtils.getContext().getResources().getColor(R.color.am8));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void VerifyMobileFramgent__onClick$___twin___(View v) {
        // Only the next button id is acted on. isNextClicked is set before submitCode runs, even
        // when the network check then fails.
        if (v.getId() == R.id.fv9) {
            isNextClicked = true;
            submitCode();
        }
    }

    // Routed through the click lancet, which also logs the click.
    @Override
    public void onClick(View v) {
        VerifyMobileClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hob, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.titleView.setText(R.string.ivi);

        initPresenters();
        // The countdown starts right after the first send is requested, using whatever send time
        // and retry duration the presenter reports at that moment.
        startCountDown();
        mResendBtn.setOnClickListener(new View.OnClickListener() {
            public void VerifyMobileFramgent$1__onClick$___twin___(View v) {
                // With no network, only a toast is shown. Otherwise the resend button is disabled,
                // a new code is requested, and mCommonPresent is switched back to the sending
                // presenter.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    IESUIUtils.displayToast(getActivity(), R.string.k0t);
                } else {
                    mResendBtn.setEnabled(false);
                    mVerifyOldMobilePresenter.sendCodeToMobile(null);
                    mCommonPresent = mVerifyOldMobilePresenter;
                }
            }

            @Override
            public void onClick(View v) {
                VerifyMobileResendClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });
    }

    @Override
    public void showErrorMessage(String text, int errorCode, boolean hideController) {
        super.showErrorMessage(text, errorCode, hideController);
        // Re-enables the next button that submitCode disabled, so the code can be sent again after
        // an error.
        nextButton.setEnabled(true);
    }
}
