/*
 * Email-registration code screen. onAttach injects the view-model factory and takes the
 * LoginViewModel shared through the parent fragment. onCreateView inflates the layout, binds the
 * views, loads the arguments and runs initViews, which also sends the first code. The next step
 * unlocks while the trimmed input is non-empty; tapping it verifies the code, and on success the
 * shared view model moves to the email login step and an event is logged.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.google.gson.JsonElement;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

import javax.inject.Inject;

public class FullScreenEmailCaptchaFragment extends FullScreenEmailBaseCaptchaFragment {
    /**
     * These fields share names with the base class's fields and hide them. Code in this class
     * reads its own copies, while base methods such as enableNextStep read the base copies, which
     * the base binding fills from the same view ids.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    protected LoginViewModel loginViewModel;

    @BindView(R.id.edd)
    EditText captchaEdit;
    @BindView(R.id.f0d)
    TextView getCaptcha;
    @BindView(R.id.fvb)
    Button nextStep;

    @OnClick(R.id.f0d)
    public void onGetCaptchaClicked() {
        requestCode();
    }

    @OnClick(R.id.fvb)
    public void onNextStepClicked() {
        submitCode();
    }

    @Override
    protected void initViews() {
        super.initViews();
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed so that input made only of whitespace keeps the next step disabled.
                String code = captchaEdit.getText().toString().trim();
                if (code.length() > 0) {
                    enableNextStep();
                } else {
                    disableNextStep();
                }
            }
        };
        captchaEdit.addTextChangedListener(watcher);
    }

    @Override
    protected void requestCode() {
        // A successful send goes to onCaptchaSent, which rebuilds the countdown, and a failure
        // goes to onSendCodeError, which re-enables the button. The button is disabled once the
        // request has been issued.
        loginViewModel.sendEmailCode(account, password, null, String.valueOf(1), this::onCaptchaSent, this::onSendCodeError);
        getCaptcha.setEnabled(false);
    }

    @Override
    protected void submitCode() {
        // Without a network, only a toast is shown and no verify request is made.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.k1v);

        } else {
            String code = captchaEdit.getText().toString().trim();
            loginViewModel.emailRegisterVerify(account, code, String.valueOf(1), this::onVerifySuccess, this::onVerifyError);
        }
    }

    private void onVerifyError(Throwable throwable) {

    }

    private void onVerifySuccess(JsonElement element) {
        // Moves the shared view model to the EMAIL_LOGIN step, carrying the account.
        loginViewModel.setStep(LoginViewModel.Step.EMAIL_LOGIN, account);

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "mail_confirm")
                .submit("mail_register_click");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen before ViewModelProviders.of reads viewModelFactory below;
        // otherwise the factory would be null.
        DaggerLoginComponent.builder().build().inject(this);

        // Scoped to the parent fragment, so sibling screens under the same parent get the same
        // LoginViewModel instance.
        loginViewModel = ViewModelProviders.of(getParentFragment(), viewModelFactory).get(LoginViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the inflater from LayoutInflaterProvider rather than the one passed in.
        LayoutInflater inflaterUg = LayoutInflaterProvider.createInflater(getContext());
        View view = inflaterUg.inflate(R.layout.hnh, container, false);
        // Binding must come before loadArguments and initViews, because initViews writes to the
        // bound views and requests a code for the account just loaded.
        ButterKnife.bind(this, view);
        loadArguments();
        initViews();
        return view;
    }
}
