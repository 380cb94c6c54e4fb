/*
 * Shows the email password-login step. The email from the arguments is displayed, the user types
 * into the edit field, and the next-step button starts a login through the LoginViewModel shared
 * via the parent fragment. A progress dialog covers the request. Success logs events and moves the
 * view model to profile editing or completion, while failure hides the dialog and re-enables the
 * button. onAttach has to run before any click, because it injects the factory and obtains
 * viewModel.
 */
package com.ss.android.ugc.login.email;

import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.phone.BaseLoginFragment;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.phone.utils.V3Reporter;
import com.ss.android.ugc.login.util.EditUserInfoHelper;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

import javax.inject.Inject;

public class FullScreenEmailLoginFragment extends BaseLoginFragment {

    @BindView(R.layout.hde)
    ImageView clearText;
    /**
     * Account taken from the arguments; it stays null when the fragment has no arguments, and then
     * the address label keeps its layout text.
     */
    private String email;
    @BindView(R.layout.brl)
    TextView emailAddress;
    @BindView(R.layout.he9)
    EditText edit;
    @BindView(R.layout.bno)
    TextView forgotPassword;
    /**
     * Trimmed text of the edit field, captured at the last next-step click and reused by
     * onLabelChanged.
     */
    private String inputEmail;
    @BindView(R.layout.hfy)
    TextView loginName;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private LoginViewModel viewModel;
    @BindView(R.layout.bpg)
    Button nextStep = null;
    private ProgressDialog progressDialog;

    @Override // com.ss.android.ugc.login.phone.BaseLoginFragment
    protected String getMobType() {
        return null;
    }

    /**
     * Dims the button to 16% opacity and makes it unclickable; enableNextStep restores full
     * opacity and clicks.
     */
    public void disableNextStep() {
        this.nextStep.setClickable(false);
        this.nextStep.setAlpha(0.16f);
    }

    public void enableNextStep() {
        this.nextStep.setClickable(true);
        this.nextStep.setAlpha(1.0f);
    }

    private void setupViews() {
        if (!TextUtils.isEmpty(this.email)) {
            this.emailAddress.setText(this.email);
        }
        // Re-evaluates on every edit: any non-empty text, even only spaces, enables the button.
        this.edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override // com.ss.android.ugc.login.util.SimpleTextWatcher, android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(FullScreenEmailLoginFragment.this.edit.getText().toString())) {
                    FullScreenEmailLoginFragment.this.enableNextStep();
                } else {
                    FullScreenEmailLoginFragment.this.disableNextStep();
                }
            }
        });
        // Starts disabled because the field is empty when the view is first created.
        disableNextStep();
    }

    @Override // com.ss.android.ugc.login.phone.BaseLoginFragment
    protected EditText getEditText() {
        return this.edit;
    }

    public void dismissProgressDialog() {
        ProgressDialog progressDialog = this.progressDialog;
        // The dialog is created lazily by showProgressDialog, so it may still be null here.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default keeps email non-null when the key is absent, so the empty check in
            // setupViews then skips the label.
            this.email = arguments.getString("KEY_MOBILE_NUM_OR_EMAIL", "");
        }
    }

    @Override // com.ss.android.ugc.login.phone.BaseLoginFragment
    protected void onLabelChanged(String title, int eventType) {
        LoginViewModel loginViewModel = this.viewModel;
        String str = this.email;
        // Repeats the login with the stored email and the text captured at the last click; before
        // any click that text is null.
        loginViewModel.userNameLogin(str, this.inputEmail, null, this::onLoginSuccess, this::onLoginFailed);
    }

    @OnClick({2131493081})
    public void onClickForgotPassword() {
        // Without a network only a toast is shown and the step is not changed.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.k1v);
        } else {
            this.viewModel.setStep(LoginViewModel.Step.EMAIL_RESET_PASSWORD, this.email);
        }
    }

    @OnClick({2131493207})
    public void onNextStepClicked() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.k1v);
            return;
        }
        // The button is disabled before the request so a second tap cannot start another login;
        // onLoginFailed re-enables it.
        disableNextStep();
        // Surrounding spaces are dropped, so "  abc  " is sent as "abc".
        this.inputEmail = this.edit.getText().toString().trim();
        LoginViewModel loginViewModel = this.viewModel;
        String str = this.email;
        loginViewModel.userNameLogin(str, this.inputEmail, null, this::onLoginSuccess, this::onLoginFailed);
        // The dialog is shown after the request is issued; both callbacks dismiss it.
        showProgressDialog();
    }

    public void showProgressDialog() {
        // Built once and reused; the null check covers DialogManager returning no dialog.
        if (this.progressDialog == null) {
            this.progressDialog = DialogManager.show(getActivity(), getString(R.string.jya));
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.setCanceledOnTouchOutside(false);
            }
        }
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null && !progressDialog2.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void onLoginFailed(Throwable throwable) {
        dismissProgressDialog();
        enableNextStep();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come first because the next line reads viewModelFactory.
        DaggerLoginComponent.builder().build().inject(this);
        // Scoping to the parent fragment gives every child of that parent the same LoginViewModel,
        // which is how the steps share login state.
        this.viewModel = ViewModelProviders.of(getParentFragment(), this.viewModelFactory).get(LoginViewModel.class);
    }

    public void onLoginSuccess(IUser user) {
        dismissProgressDialog();
        // Reports success to two event channels, both tagged with the email platform.
        this.viewModel.mobClick("log_in_success", "email", null);
        V3Reporter.mobClickV3("log_in_success", V3Utils.TYPE.SHOW, this.viewModel.getLoginInfo(), MobMap.with("platform", "email"));
        // Users for whom EditUserInfoHelper allows profile editing go to that step; all others
        // finish the flow.
        if (EditUserInfoHelper.canShowEditUserInfo(user)) {
            this.viewModel.setStep(LoginViewModel.Step.EDIT_PROFILE, null);
        } else {
            this.viewModel.complete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myInflateView = EmailLoginInflater.createInflater(getContext()).inflate(R.layout.hnj, container, false);
        // Binding must come before setupViews, which writes to the bound views.
        ButterKnife.bind(this, myInflateView);
        readArguments();
        setupViews();
        return myInflateView;
    }

    // Plain inflater, the fallback of the layout inflater helper.
    static LayoutInflater defaultInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
