/*
 * Handles the first step of phone login. The user types a number behind a country code, and Next
 * decides whether the shared LoginViewModel moves to LOGIN or REGISTER. onAttach injects
 * dependencies and gets the view model, and onCreateView then binds the views and calls
 * setupInputView. On Next, the full number is looked up in CaptchaCache. A cached state that needs
 * no resend decides the step directly or through checkRegister. Otherwise loading is shown and
 * either checkRegister or sendSmsCode makes a network call, chosen by
 * ENABLE_MOBILE_LOGIN_STATUS_CHECK.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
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
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.model.account.CountryCode;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.CountryCodeUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginSettings;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.phone.utils.CaptchaCache;
import com.ss.android.ugc.login.phone.utils.CaptchaType;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.phone.utils.SendCodeState;
import com.ss.android.ugc.login.repository.LoginException;
import com.ss.android.ugc.login.util.ClearButtonWatcher;
import com.ss.android.ugc.login.util.DimensionWatcher;
import com.ss.android.ugc.login.util.LoginUtils2;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class FullScreenMobileInputFragment extends BaseLoginFragment {

    /**
     * Maximum characters in the number field, including any characters added by formatting: 20
     * when AppConfig2.IS_FG is set, otherwise 13.
     */
    public static final int TOTAL_NUMBER_LENGTH = AppConfig2.IS_FG ? 20 : 13;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    public LoginViewModel mViewModel;

    @BindView(R.layout.he7)
    EditText edit;

    @BindView(R.layout.hde)
    ImageView clearText;

    @BindView(R.layout.bpg)
    Button nextStep;
    @BindView(R.layout.e)
    TextView selectCountry;

    @Override
    protected EditText getEditText() {
        // Unlike the edit-info screen, this screen hands its number field to the base class.
        return edit;
    }

    @Override
    protected String getMobType() {
        return "input_phone";
    }

    /**
     * Driven by the text watcher: dimmed and unclickable while the field is empty. setEnabled is
     * toggled separately around network requests.
     */
    public void disableNextStep() {
        nextStep.setClickable(false);
        nextStep.setAlpha((float) 0.16);
    }

    public void enableNextStep() {
        nextStep.setClickable(true);
        nextStep.setAlpha((float) 1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks for the keyboard 300 ms after resume, through the field's message queue.
        edit.postDelayed(() -> {
            KeyboardUtils.showKeyboard(getContext(), edit);
        }, 300);

    }

    @OnClick(2131493020)
    public void onSelectCountry() {
        Intent intent = new Intent(getActivity(), SelectCountryActivity.class);
        // onActivityResult checks resultCode 1 and reads the "code" extra.
        startActivityForResult(intent, 1);
    }

    private void setupInputView() {
        mViewModel.updateMenu(createMenuItem(""), true);

        selectCountry.setVisibility(View.VISIBLE);
        // The first entry of this settings list is shown right away and again if the async lookup
        // fails.
        CountryCode[] countryCodes = CoreSettingKeys.COUNTRY_CODE_LIST.getValue();

        showDefaultCountryCode(countryCodes);
        // The lookup runs on the io scheduler and delivers on the main thread. A non-empty result
        // replaces the default only if the fragment is still added.
        CountryCodeUtils.setCurrentCountyCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentCountry -> {
                    if (isAdded() && !TextUtils.isEmpty(currentCountry)) {
                        selectCountry.setText(currentCountry);
                    }
                }, throwable -> {
                    showDefaultCountryCode(countryCodes);
                });

        edit.addTextChangedListener(new DimensionWatcher(edit, ResourceUtils.getDimension(R.dimen.bun)));
        // setFilters replaces any earlier filters, so the length limit is the only input filter.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TOTAL_NUMBER_LENGTH)});
        edit.addTextChangedListener(new ClearButtonWatcher(edit, clearText));
        edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // For example, deleting the last digit leaves length 0 and dims the button again.
                if (edit.getText().length() > 0) {
                    enableNextStep();
                } else {
                    disableNextStep();
                }
            }
        });
        edit.addTextChangedListener(new PhoneNumberTextWatcher(edit));
        edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Logs two moments: the first character typed and the field reaching
                // TOTAL_NUMBER_LENGTH.
                if (edit.getText().length() == 1) {
                    mViewModel.mobClick("log_in_popup",
                            "phone_input",
                            new MobMap().add("num_cnt", "1"));
                } else if (edit.getText().length() == TOTAL_NUMBER_LENGTH) {
                    mViewModel.mobClick("log_in_popup",
                            "phone_input",
                            new MobMap().add("num_cnt", "11"));
                }
            }
        });

        // Starts disabled because the field is empty.
        disableNextStep();
    }

    @OnClick(2131493207)
    public void onNextStepClicked() {
        // Without a network, only a toast is shown and the button stays enabled.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.k1v);
        } else {
            // Blocks repeat taps until a request callback enables the button again.
            nextStep.setEnabled(false);
            mViewModel.mobClick("log_in_popup", "next", null);
            mViewModel.mobClick("phone_log_in",
                    "click",
                    new MobMap().add("type", getMobType())
                            .add("action_type",
                                    "next"));

            // The number is pulled from the field text and prefixed with the shown country code
            // text. For example, code "+44" and number "12345" give "+4412345", which becomes the
            // cache key and step argument.
            String mobile = LoginUtils2.getNumberOfPhone(edit.getText().toString());

            if (!TextUtils.isEmpty(selectCountry.getText().toString())) {
                mobile = selectCountry.getText().toString() + mobile;
            }
            SendCodeState sendCodeState = CaptchaCache.inst().get(mobile, CaptchaType.SMS_CAPTCHA);
            // With a usable cached code and the status check on, an unknown newUser triggers
            // checkRegister, true leads to REGISTER and false to LOGIN. With the check off, it
            // always goes to REGISTER. No loading is shown on this path.
            if (sendCodeState != null && !sendCodeState.needResend()) {
                if (LoginSettings.ENABLE_MOBILE_LOGIN_STATUS_CHECK.getValue()) {
                    if (sendCodeState.getNewUser() == null) {
                        checkRegister(mobile);
                    } else if (sendCodeState.getNewUser()) {
                        mViewModel.setStep(LoginViewModel.Step.REGISTER, mobile);
                    } else {
                        mViewModel.setStep(LoginViewModel.Step.LOGIN, mobile);
                    }
                } else {
                    mViewModel.setStep(LoginViewModel.Step.REGISTER, mobile);
                }
            } else {
                // With no cached state, or one that needs a resend, loading is shown before the
                // network call.
                mViewModel.setLoadingVisible(true);
                if (LoginSettings.ENABLE_MOBILE_LOGIN_STATUS_CHECK.getValue()) {
                    checkRegister(mobile);
                } else {
                    sendSmsCode(mobile);
                }
            }
        }
    }

    private void showDefaultCountryCode(CountryCode[] countryCodes) {
        // A null or empty list leaves the current country code text unchanged.
        if (countryCodes == null || countryCodes.length == 0) {
            //empty implementation
        } else {
            selectCountry.setText(countryCodes[0].code);
        }
    }

    private void sendSmsCode(String mobile) {
        // The SMS retriever starts before the code is requested.
        SmsRetrieverUtil.startSmsRetriever(getContext());

        mViewModel.sendCode(mobile, null, 1, result -> {
            nextStep.setEnabled(true);
            mViewModel.setLoadingVisible(false);
            mViewModel.setStep(LoginViewModel.Step.REGISTER, mobile);
        }, throwable -> {
            nextStep.setEnabled(true);
            mViewModel.setLoadingVisible(false);
            if (throwable instanceof LoginException) {
                LoginException loginException = (LoginException) throwable;

                // Error code 1001 sends the user to the LOGIN step instead of reporting an error.
                if (loginException.getErrorCode() == 1001) {
                    mViewModel.setStep(LoginViewModel.Step.LOGIN, mobile);
                } else {
                    LoginViewModel.monitorLoginError(loginException.getErrorCode(), loginException.logString(), "input_phone");
                }
            }
        });
    }

    public void checkRegister(final String mobile) {
        // Read before the query so the answer can be stored on the cache entry; when nothing is
        // cached, the answer is not recorded.
        final SendCodeState sendCodeState = CaptchaCache.inst().get(mobile, CaptchaType.SMS_CAPTCHA);
        mViewModel.queryRegisterOrLogin(mobile, result -> {
            // A registered number leads to LOGIN and marks newUser false; otherwise it leads to
            // REGISTER with newUser true, so a later Next tap skips this query.
            if (result.isRegistered()) {
                nextStep.setEnabled(true);
                mViewModel.setLoadingVisible(false);

                mViewModel.setStep(LoginViewModel.Step.LOGIN, mobile);

                if (sendCodeState != null) {
                    sendCodeState.setNewUser(false);
                }
            } else {
                nextStep.setEnabled(true);
                mViewModel.setLoadingVisible(false);
                mViewModel.setStep(LoginViewModel.Step.REGISTER, mobile);
                if (sendCodeState != null) {
                    sendCodeState.setNewUser(true);
                }
            }
        }, throwable -> {
            if (throwable instanceof LoginException) {
                LoginException loginException = (LoginException) throwable;
                // Error codes recognised by ApiErrorHelper open the verification check. Success
                // repeats checkRegister for the same number, and cancelling restores the button
                // and hides loading.
                if (ApiErrorHelper.isSafeVerifyCode(loginException.getErrorCode())) {
                    GraphProvider.combinationGraph().provideISafeVerifyCodeService().check(loginException.getErrorCode(), new VerifyCallback() {
                        @Override
                        public void onVerifySuccess(String code) {
                            checkRegister(mobile);
                        }

                        @Override
                        public void dialogOnCancel() {
                            super.dialogOnCancel();
                            nextStep.setEnabled(true);
                            mViewModel.setLoadingVisible(false);
                        }
                    });
                } else {
                    // Other LoginExceptions carry the number into the logged error string under
                    // "check_register".
                    loginException.setMobile(mobile);
                    LoginViewModel.monitorLoginError(loginException.getErrorCode(), loginException.logString(), "check_register");
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerLoginComponent.builder().build().inject(this);
        // Takes the LoginViewModel from the parent fragment, so it is the same instance the
        // parent's other children get.
        mViewModel = ViewModelProviders.of(getParentFragment(), viewModelFactory)
                .get(LoginViewModel.class);
    }

    @Override
    protected void onLabelChanged(String label, int labelType) {
        // Label type 1 resends the SMS code to the number held by the view model, disabling Next
        // and showing loading first; other types are ignored.
        switch (labelType) {
            case 1:
                nextStep.setEnabled(false);
                mViewModel.setLoadingVisible(true);
                sendSmsCode(mViewModel.getMobile());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is handled, and an empty "code" extra keeps the current text.
        if (resultCode == 1) {
            String countryCode = data.getStringExtra("code");
            if (!TextUtils.isEmpty(countryCode)) {
                selectCountry.setText(countryCode);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before setupInputView, which uses every bound field.
        View view = InputInflaterProvider.createLayoutInflater(getContext()).inflate(R.layout.hnn, container, false);
        ButterKnife.bind(this, view);
        setupInputView();
        mViewModel.mobClick("phone_log_in", "show", new MobMap().add("type", getMobType()));
        return view;
    }
}
