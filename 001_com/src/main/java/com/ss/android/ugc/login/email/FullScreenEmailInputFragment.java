/*
 * Email entry step of the login flow. As the user types, it checks the address against a regular
 * expression, showing an error label and gating the next-step button. On next step it asks the
 * shared LoginViewModel whether the address is registered. A registered address moves the flow to
 * the email login step and an unknown one to the set-password step, both carrying the address, and
 * an analytics event records which branch ran. onAttach injects dependencies and gets the view
 * model through the parent fragment before onCreateView inflates, binds and sets up the views.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.model.RegisteredCheckResult;
import com.ss.android.ugc.login.phone.BaseLoginFragment;
import com.ss.android.ugc.login.util.ClearButtonWatcher;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class FullScreenEmailInputFragment extends BaseLoginFragment {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private LoginViewModel loginViewModel;

    @BindView(R.id.hde)
    ImageView clearText;

    @BindView(R.id.he7)
    EditText edit;
    @BindView(R.id.hf7)
    TextView incorrectTv;
    @BindView(R.id.fvb)
    Button nextStep;
    /**
     * Compiled in setupViews, so it is null until the view is created; the text watcher depends on
     * that order.
     */
    public Pattern pattern;
    /**
     * Captured on the next-step tap and reused by onLabelChanged; it is still null if that
     * callback runs before any tap.
     */
    private String email;

    @Override
    protected EditText getEditText() {
        return edit;
    }

    @Override
    protected String getMobType() {
        return "";
    }

    public void disableNextStep() {
        nextStep.setClickable(false);
        nextStep.setAlpha(.16f);
    }

    public void enableNextStep() {
        nextStep.setClickable(true);
        nextStep.setAlpha(1f);
    }

    @OnClick(R.id.fvb)
    public void onNextStepClicked() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.k1v);
        } else {
            // Read untrimmed. The pattern allows no spaces, so the enabled button only offers
            // addresses without surrounding whitespace.
            email = edit.getText().toString();
            loginViewModel.checkEmailRegistered(email, this::onEmailChecked);
        }
    }

    private void setupViews() {
        pattern = Pattern.compile("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");

        loginViewModel.updateMenu(createItemFactory(""), true);
        // Caps input at 60 characters; longer pasted text is cut by the filter before the
        // validation below sees it.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        edit.addTextChangedListener(new ClearButtonWatcher(edit, clearText));
        edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String account = edit.getText().toString();
                // Empty input hides the error label, so an untouched or cleared field shows no
                // error, while the button stays disabled.
                if (!TextUtils.isEmpty(account)) {
                    Matcher matcher = pattern.matcher(account);
                    // Each matches() call checks the whole input again from the start, so the
                    // label and the button always agree.
                    incorrectTv.setVisibility(matcher.matches() ? View.INVISIBLE : View.VISIBLE);
                    if (matcher.matches()) {
                        enableNextStep();
                    } else {
                        disableNextStep();
                    }
                } else {
                    incorrectTv.setVisibility(View.INVISIBLE);
                    disableNextStep();
                }
            }
        });
        // Disabled up front because the watcher only runs when the text changes.
        disableNextStep();
    }

    private void onEmailChecked(RegisteredCheckResult result) {
        String type;
        // The type sent with the event records the branch: "registered" for an existing account,
        // "register" for a new one.
        if (result.isRegistered()) {
            loginViewModel.setStep(LoginViewModel.Step.EMAIL_LOGIN, email);
            type = "registered";
        } else {
            loginViewModel.setStep(LoginViewModel.Step.EMAIL_SET_PASSWORD, email);
            type = "register";
        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "sign_in")
                .putType(type)
                .submit("mail_register_click");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerLoginComponent.builder().build().inject(this);

        // Requires a parent fragment; the view model is shared through it, so steps set here reach
        // the other screens under it.
        loginViewModel = ViewModelProviders.of(getParentFragment(), viewModelFactory).get(LoginViewModel.class);
    }

    @Override
    protected void onLabelChanged(String errContent, int errCode) {
        // Whatever the error code, this reruns the registration check with the address from the
        // last tap.
        loginViewModel.checkEmailRegistered(email, this::onEmailChecked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the inflater from EmailInputInflater rather than the one passed in.
        LayoutInflater inflaterUg = EmailInputInflater.createInflater(getContext());
        View view = inflaterUg.inflate(R.layout.hni, container, false);
        ButterKnife.bind(this, view);
        // setupViews needs both the bound views and the view model from onAttach, so it must run
        // after ButterKnife.bind.
        setupViews();
        return view;
    }
}
