/*
 * Handles the reset-password step of the email flow on top of FullScreenEmailBaseCaptchaFragment:
 * the user asks for an emailed code, then enters that code and a new password. A shared watcher
 * enables next step only with a non-blank code and a password of six or more characters.
 * Submitting sends both to LoginViewModel.resetEmailPassword. On success a toast is shown and the
 * flow returns to the email login step for the same account; on failure the button is simply
 * re-enabled.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.google.gson.JsonElement;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

public class FullScreenEmailResetPasswordFragment extends FullScreenEmailBaseCaptchaFragment {
    private String captcha;

    @BindView(R.layout.hgq)
    EditText passwordEdit;
    private String newPassword;

    @OnClick({2131493087})
    public void onGetCaptchaClicked() {
        requestCode();
    }

    @OnClick({2131493207})
    public void onNextStepClicked() {
        submitCode();
    }

    @Override // com.ss.android.ugc.login.email.FullScreenEmailBaseCaptchaFragment
    protected void initViews() {
        super.initViews();
        // One watcher covers both fields. For example, code "1234" with password "abc12" (5
        // characters) disables the button, while "abc123" enables it. A code made only of spaces
        // counts as empty because it is trimmed.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override // com.ss.android.ugc.login.util.SimpleTextWatcher, android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                if (FullScreenEmailResetPasswordFragment.this.captchaEdit.getText().toString().trim().length() <= 0 || FullScreenEmailResetPasswordFragment.this.passwordEdit.getText().length() < 6) {
                    FullScreenEmailResetPasswordFragment.this.disableNextStep();
                } else {
                    FullScreenEmailResetPasswordFragment.this.enableNextStep();
                }
            }
        };
        this.captchaEdit.addTextChangedListener(textWatcher);
        this.passwordEdit.addTextChangedListener(textWatcher);
    }

    @Override // com.ss.android.ugc.login.email.FullScreenEmailBaseCaptchaFragment
    protected void requestCode() {
        // The same value "4" is sent here and in submitCode. The get-code button is disabled at
        // once, so it cannot send a second request while disabled.
        this.loginViewModel.sendEmailCode(this.account, "", null, String.valueOf(4), this::onSendCodeSuccess, this::onSendCodeFailed);
        this.getCaptcha.setEnabled(false);
    }

    @Override // com.ss.android.ugc.login.email.FullScreenEmailBaseCaptchaFragment
    protected void submitCode() {
        // Disabled before the network check, so with no network the button stays off until the
        // watcher runs on the next edit.
        disableNextStep();
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.k1v);
            return;
        }
        // Both inputs are trimmed before sending, so surrounding spaces never reach the request.
        this.newPassword = this.passwordEdit.getText().toString().trim();
        this.captcha = this.captchaEdit.getText().toString().trim();
        this.loginViewModel.resetEmailPassword(this.account, this.newPassword, this.captcha, String.valueOf(4), this::onResetSuccess, this::onResetFailed);
    }

    private void onResetFailed(Throwable throwable) {
        enableNextStep();
    }

    private void onResetSuccess(JsonElement element) {
        ToastUtils.centerToast(getContext(), R.string.kch);
        // Moves the shared view model back to email login, passing the same account along.
        this.loginViewModel.setStep(LoginViewModel.Step.EMAIL_LOGIN, this.account);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerLoginComponent.builder().build().inject(this);
        // Injection must come first since this line reads viewModelFactory; scoping to the parent
        // fragment shares one LoginViewModel across the login steps.
        this.loginViewModel = ViewModelProviders.of(getParentFragment(), this.viewModelFactory).get(LoginViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myInflateView = EmailResetPasswordInflater.createInflater(getContext()).inflate(R.layout.hnk, container, false);
        ButterKnife.bind(this, myInflateView);
        loadArguments();
        initViews();
        return myInflateView;
    }

    // Plain inflater, the fallback of the layout inflater helper.
    static LayoutInflater defaultInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
