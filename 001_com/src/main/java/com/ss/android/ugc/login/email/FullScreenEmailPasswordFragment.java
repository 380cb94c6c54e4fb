/*
 * Collects a password twice for email registration. A shared text watcher keeps the next-step
 * button disabled until the first field has at least six characters, and enables it once the
 * confirm field also has six. Each eye icon toggles plain or masked display of its own field. On
 * next step the two entries must match exactly before the account from the arguments and the
 * password are passed to the shared LoginViewModel's EMAIL_REGISTER step.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.phone.BaseLoginFragment;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

import javax.inject.Inject;

public class FullScreenEmailPasswordFragment extends BaseLoginFragment {

    @BindView(R.layout.he7)
    EditText edit;
    @BindView(R.layout.he8)
    EditText editConfirm;

    @BindView(R.layout.boc)
    ImageView eyeIv1;

    @BindView(R.layout.hfh)
    ImageView eyeIv2;
    /**
     * Both flags start false, so both fields begin masked; each eye click flips only its own flag.
     */
    private boolean isPassword1Visible;
    private boolean isPassword2Visible;
    /**
     * Account taken from the arguments; it stays null when there are no arguments.
     */
    private String mobileOrEmail;
    private String password;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private LoginViewModel viewModel;
    @BindView(R.layout.bpg)
    Button nextStep = null;

    @Override // com.ss.android.ugc.login.phone.BaseLoginFragment
    protected String getMobType() {
        return null;
    }

    @Override // com.ss.android.ugc.login.phone.BaseLoginFragment
    protected void onLabelChanged(String title, int eventType) {
    }

    public void disableNextStep() {
        this.nextStep.setClickable(false);
        this.nextStep.setAlpha(0.16f);
    }

    public void enableNextStep() {
        this.nextStep.setClickable(true);
        this.nextStep.setAlpha(1.0f);
    }

    @Override // com.ss.android.ugc.login.phone.BaseLoginFragment
    protected EditText getEditText() {
        return this.edit;
    }

    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mobileOrEmail = arguments.getString("KEY_MOBILE_NUM_OR_EMAIL", "");
        }
    }

    @OnClick({2131493131})
    public void onClickEye1() {
        this.isPassword1Visible = !this.isPassword1Visible;
        // The icon reflects the new state: one drawable when visible and the other when masked.
        this.eyeIv1.setImageResource(this.isPassword1Visible ? R.drawable.cvv : R.drawable.cvw);
        setPasswordVisible(this.edit, this.isPassword1Visible);
    }

    @OnClick({2131493132})
    public void onClickEye2() {
        this.isPassword2Visible = !this.isPassword2Visible;
        this.eyeIv2.setImageResource(this.isPassword2Visible ? R.drawable.cvv : R.drawable.cvw);
        setPasswordVisible(this.editConfirm, this.isPassword2Visible);
    }

    @OnClick({2131493207})
    public void onNextStepClicked() {
        // The strings are compared untrimmed, so "abc123 " and "abc123" count as different.
        String str = this.edit.getText().toString();
        String confirm = this.editConfirm.getText().toString();
        this.password = str;
        // On a mismatch such as "secret1" against "secret2", only a toast appears and the button
        // stays enabled for another try.
        if (this.password == null || !this.password.equals(confirm)) {
            ToastUtils.centerToast(getContext(), R.string.lry);
            return;
        }
        this.viewModel.setStep(LoginViewModel.Step.EMAIL_REGISTER, this.mobileOrEmail, this.password);
        // Disabled after the step change to stop a repeat submission; the watcher enables it again
        // on the next qualifying edit.
        disableNextStep();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "password_input").submit("mail_register_click");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerLoginComponent.builder().build().inject(this);
        // Shares the parent fragment's LoginViewModel so the step change is seen by the other
        // login steps; injection must come before this line.
        this.viewModel = ViewModelProviders.of(getParentFragment(), this.viewModelFactory).get(LoginViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myInflateView = EmailPasswordInflater.createInflater(getContext()).inflate(R.layout.hnl, container, false);
        ButterKnife.bind(this, myInflateView);
        readArguments();
        // One watcher serves both fields, so an edit in either one re-runs the full check.
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override // com.ss.android.ugc.login.util.SimpleTextWatcher, android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // 0 is View.VISIBLE and 8 is View.GONE, so an eye icon appears only while its
                // field holds text.
                FullScreenEmailPasswordFragment.this.eyeIv1.setVisibility(FullScreenEmailPasswordFragment.this.edit.getText().length() > 0 ? 0 : 8);
                FullScreenEmailPasswordFragment.this.eyeIv2.setVisibility(FullScreenEmailPasswordFragment.this.editConfirm.getText().length() > 0 ? 0 : 8);
                // Example: "abc12" (5 characters) disables; "abc123" with a confirm of "abc123"
                // enables. With the first field at six or more and the confirm shorter, the button
                // keeps its previous state.
                if (FullScreenEmailPasswordFragment.this.edit.getText().length() < 6) {
                    FullScreenEmailPasswordFragment.this.disableNextStep();
                } else if (FullScreenEmailPasswordFragment.this.edit.getText().length() >= 6 && FullScreenEmailPasswordFragment.this.editConfirm.getText().length() >= 6) {
                    FullScreenEmailPasswordFragment.this.enableNextStep();
                }
            }
        };
        this.edit.addTextChangedListener(simpleTextWatcher);
        this.editConfirm.addTextChangedListener(simpleTextWatcher);
        // Initial state, since both fields are empty after inflation.
        disableNextStep();
        return myInflateView;
    }

    private void setPasswordVisible(EditText editText, boolean isVisible) {
        // Swapping the transformation method can reset the cursor, so the selection start is saved
        // and restored.
        int selectionStart = editText.getSelectionStart();
        if (isVisible) {
            // HideReturnsTransformationMethod shows the text in plain form;
            // PasswordTransformationMethod masks it.
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(selectionStart);
    }

    // Plain inflater, the fallback of the layout inflater helper.
    static LayoutInflater defaultInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
