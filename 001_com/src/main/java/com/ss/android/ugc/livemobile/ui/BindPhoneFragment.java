/*
 * Runs a phone-number binding screen: the user enters a number, requests an SMS code and submits
 * it, either to bind the number to the current account or, when a profile key argument is present,
 * to bind and log in at once. Clicks pass through onClick into the twin method, which validates
 * the form and calls PhoneBindPresenter or BindLoginPresenter; results return through the view
 * callbacks and through onActivityResult, keyed by request code. The shared mobileResult callback,
 * taken from the mobile manager once during setup, is told of success, failure or cancellation.
 * Injection must run in onAttach, and views must be bound before initArguments reads arguments and
 * builds the validators.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.account.CountryCode;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.CountryCodeUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.core.widget.CountdownTimer;
import com.ss.android.ugc.livemobile.ApiDataContainer;
import com.ss.android.ugc.livemobile.DaggerMobileComponent;
import com.ss.android.ugc.livemobile.MobileFlows;
import com.ss.android.ugc.livemobile.config.LastLoginStore;
import com.ss.android.ugc.livemobile.config.LinkType;
import com.ss.android.ugc.livemobile.login.LoginManager2;
import com.ss.android.ugc.livemobile.present.AddVerifyMobilePresenter;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.BindLoginPresenter;
import com.ss.android.ugc.livemobile.present.PhoneBindPresenter;
import com.ss.android.ugc.livemobile.validation.FormValidator;
import com.ss.android.ugc.livemobile.view.MobileBindView;
import com.ss.android.ugc.livemobile.view.MobileSendView;
import com.ss.android.ugc.livemobile.view.PhoneBindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneFragment extends AbsMobileFragment implements View.OnClickListener,
        MobileBindView, MobileSendView, PhoneBindView, MobileActivity.BackPressHandler {
    public EditText mPhoneEdt;
    public AlertDialog mPhoneExistedDialog;
    /**
     * Default scene label, but initArguments overwrites it with the bundle value, which becomes
     * null when the bundle lacks "scene_type"; the visitor-only checks then fail.
     */
    private String sceneType = "binding";
    private AlertDialog resolveDialog;
    private AlertDialog mustBindDialog;
    private Context context;
    private View contentView;
    private ImageView closeImage;
    private TextView skipText;
    private TextView title;
    private EditText verifyCodeEdt;
    private TextView sendCodeText;
    private EditText inputEdt;
    private CheckBox agreementCheck;
    private TextView helpText;
    private Button nextButton;
    private String authPlatform;
    private boolean gotoVerify;
    private String bindSource;
    private String skipBind;
    private int authCount;
    private boolean agreementChecked;
    /**
     * Used only in the international build, where it prefixes the typed number; setupCountryCode
     * and the country picker result can replace it.
     */
    private String countryCode = "+86";
    private TextView countryCodeText;
    private String profileKey;
    /**
     * Records which bind route succeeded; saveVisitorLoginInfo stores it only when it is
     * non-empty, so each bind path sets it before the result arrives.
     */
    private String platformName = "";
    /**
     * Parsed from a string argument in initArguments; when true, dealWithNext skips the real-name
     * verification branch.
     */
    public boolean mFromWalletAuthorize;
    private RealNameVerifier realNameVerifier;

    //inject
    @Inject
    IUserManager userManager;
    @Inject
    IMobileManager mobileManager;
    @Inject
    ILogin login;
    @Inject
    ITTAccountUserCenter userCenter;

    private boolean walletDone;
    /**
     * Listener obtained from the mobile manager in initArguments; may be null, so every use is
     * guarded.
     */
    IMobileManager.MobileResult mobileResult;

    /**
     * Validators built in initArguments; the next button requires the phone, code and input checks
     * to pass in that order, and the send-code button requires only the phone check.
     */
    private FormValidator phoneValidator;
    private FormValidator codeValidator;
    private FormValidator inputValidator;

    public AddVerifyMobilePresenter mAddVerifyMobilePresenter;

    private CountdownTimer countdownTimer;

    private PhoneBindPresenter presenter;
    private BindLoginPresenter bindPresenter;
    /**
     * Set once the next button is pressed; reportExit sends it as auth_status and as the auth
     * result.
     */
    private boolean authClicked;

    @Override
    public boolean onBackPressed() {
        // Logs the exit first, then tells the waiting caller the flow was cancelled.
        reportExit();
        if (null != mobileResult) {
            mobileResult.onCancel();
        }
        return false;
    }

    private String getAuthAccountType() {
        // Maps the auth platform for analytics, e.g. "credit_card" is reported as "bankcard" and
        // any other value passes through unchanged.
        return TextUtils.equals(authPlatform, "credit_card") ? "bankcard" : authPlatform;
    }

    public void showHelp() {
        String help = ResourceUtils.getString(R.string.kuj);
        openWebPage("https://static.example/page/withdraw_help.html", help);
    }

    private void openAppLicense() {
        String help = ResourceUtils.getString(R.string.jqf);
        openWebPage(LinkType.APP_LICENSE, help);
    }

    private void showPhoneBindingToast() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "account", "phone_binding").putModule("toast").put("scene_type", sceneType).submit("phone_binding_toast");
    }

    @Override
    protected BasePresenter createPresenter() {
        // Created lazily and reused, so click handling and the countdown in onSendResult work on
        // the same presenter that this method returns.
        if (presenter == null) {
            presenter = new PhoneBindPresenter(getActivity(), this);
        }
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so userManager, mobileManager, login and
        // userCenter are set before onViewCreated reads them.
        DaggerMobileComponent.builder().build().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // profileKey is filled in initArguments during onViewCreated, which runs before this
        // callback, so the toast shows only in bind-and-login mode.
        if (!TextUtils.isEmpty(profileKey)) {
            IESUIUtils.displayToast(getActivity(), R.string.k7g);
            showPhoneBindingToast();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPhoneEdt != null) {
            KeyboardUtils.hideKeyboard(getContext(), mPhoneEdt.getWindowToken());
        }
    }

    private void handleFailure() {
        // Notifies the caller, if any, and logs a failed bind result.
        if (null != mobileResult) {
            mobileResult.onFail();
        }
        reportBindResult(false);
    }

    @Override
    public void onCommitResult(boolean success, ApiDataContainer.CommitResult container) {
        if (isViewValid()) {
            // The authorization event is logged on every result, success or failure, before any
            // branching.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "phone_authorization").putAccountType(authPlatform).put("status", success ? "success" : "fail").putModule("submit").putEnterFrom(enterFrom).putSource(source).submit("phone_authorization_next");
            if (success) {
                // On success the global mobile platform item is marked logged in, platformName
                // becomes "mobile" so the visitor login info records it, and dealWithNext finishes
                // the host with RESULT_OK.
                MobileFlows.onBindSuccess(getActivity());
                IESUIUtils.displayToast(getActivity(), R.string.ir9);
                PlatformItemConstants.MOBILE.mLogin = true;
                if (null != mobileResult) {
                    mobileResult.onSuccess(null);
                }
                platformName = "mobile";
                saveVisitorLoginInfo();
                reportLinkSuccess();
                dealWithNext();
                reportBindResult(true);
            }
            // Publishes the new bind state: BIND carrying the platform nickname on success, or
            // UNBIND with an empty number on failure.
            login.getBindPhoneStatus().onNext(success ? ILogin.MobileBindStatus.BIND.setMobile(PlatformItemConstants.MOBILE.mNickname) : ILogin.MobileBindStatus.UNBIND.setMobile(""));
            reportAuthResult(success);
            // The failure path informs the caller and logs a failed bind result only after the
            // shared auth result is reported.
            if (!success) {
                handleFailure();
            }
        }
    }

    @Override
    public void onSendSuccess() {
        if (isViewValid()) {
            // Opens the verify-mobile flow with the typed number under request code 1024;
            // onActivityResult picks up its outcome.
            hideLoading();
            MobileFlows.startAddVerifyMobile(BindPhoneFragment.this, false, 1024, mPhoneEdt.getText().toString(),"BindPhoneFragment");
        }
    }

    @Override
    public void showErrorMessage(String message, int errorCode, boolean show) {
        // Error code 1001 is routed to the phone-existed dialog instead of the default error
        // display.
        if (errorCode == 1001) {
            hideLoading();
            showPhoneExistedDialog(message);
        } else {
            super.showErrorMessage(message, errorCode, show);
        }
    }

    @Override
    public void onSendFailure(Exception e) {
        if (isViewValid()) {
            // Closes the phone-existed dialog first, so the error handler's message is not shown
            // on top of it.
            if(null!=mPhoneExistedDialog){
                mPhoneExistedDialog.dismiss();
            }
            ApiErrorHelper.handleException(getActivity(), e);
        }

    }

    @Override
    public void onSendResult(boolean success, ApiDataContainer.ResendResponse response, boolean showError) {
        // Only successful sends start or refresh the countdown; a failed send leaves the button as
        // it was.
        if (isViewValid() && success) {
            if (countdownTimer == null) {
                // The timer is built once from the presenter's last send time and retry window;
                // its tick callback shows the remaining seconds and keeps the button disabled,
                // e.g. at 42 it shows the formatted count, and at 0 it restores the label and
                // re-enables sending.
                countdownTimer = new CountdownTimer(presenter.getLastSendTime(), presenter.getRetryTime(), second -> {
                    if (second > 0) {
                        sendCodeText.setText(ResourceUtils.getString(R.string.kcd, second));
                        sendCodeText.setEnabled(false);
                    } else {
                        sendCodeText.setText(R.string.kcc);
                        sendCodeText.setEnabled(true);
                    }
                });
            }

            // showError selects start, which resumes from the times given at construction;
            // otherwise restart reloads the presenter's newest send time and retry window.
            if (showError) {
                countdownTimer.start();
            } else {
                countdownTimer.restart(presenter.getLastSendTime(), presenter.getRetryTime());
            }
        }
    }

    @Override
    public void resolveBindExistedPhone(final String message, String tip, final String url) {
        // Only the non-international app resolves the conflict through the web page
        if (isViewValid() && !AppConfig2.IS_I18N) {
            hideSoftInput(mPhoneEdt);
            // Because the dialog is cached, later calls reuse the message and url captured on the
            // first call.
            if (resolveDialog == null) {
                resolveDialog = new AlertDialog.Builder(context).setTitle(R.string.kq0)
                        .setMessage(message)
                        .setNegativeButton(R.string.ioa, null)
                        .setPositiveButton(R.string.iod, (DialogInterface dialog, int which) -> {
                            // Common request parameters are appended to the conflict page url
                            // before it is opened in the webview with the nav bar hidden; request
                            // code 1101 brings the outcome back to onActivityResult.
                            String realUrl = AppLog.addCommonParams(url, false);

                            Intent intent = SmartRouter.buildRoute(getActivity(), "//webview").withParam("hide_nav_bar", true).buildIntent();
                            BindPhoneUtils.setDataCompat(intent, Uri.parse(realUrl));
                            startActivityForResult(intent, 1101);

                            resolveDialog.dismiss();
                        }).create();
            }
            resolveDialog.show();
        }
    }

    @Override
    public void onBindLoginSuccess(ApiDataContainer.BindLoginResult result) {
        if (isViewValid()) {
            // The returned user info is wrapped in a Message because the login manager takes
            // refreshed user data in that form; the activity is then finished.
            Message msg = new Message();
            msg.obj = result.getUserInfo();
            LoginManager2.instance().onUserInfoRefreshed(msg);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public boolean onBindLoginFailed(ApiDataContainer.BindLoginResult result) {
        boolean handled = false;
        // Error 2004 shows the login manager's lock alert and is reported as handled; every other
        // error returns false so the caller handles it.
        if (result.getError() == 2004) {
            LoginManager2.instance().showLockAlert(result.getErrorMsg());
            handled = true;
        } else if (TextUtils.isEmpty(profileKey)) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "account", "login").putModule("toast").put("scene_type", sceneType).submit("sms_auth_show");
        }
        return handled;
    }

    @Override
    public void onDestroyView() {
        // The verify-mobile presenter exists only if the phone-existed dialog created it, so it is
        // detached only when present.
        if (mAddVerifyMobilePresenter != null) {
            mAddVerifyMobilePresenter.detachView();
        }
        super.onDestroyView();
        // Stops the countdown so its tick callback no longer updates views after they are gone.
        if(null!=countdownTimer) {
            countdownTimer.stop();
        }
        if (mFromWalletAuthorize && !walletDone) {
            walletDone = true;
        }
    }

    // The click goes through the operation-context hook, which then calls the twin method
    @Override
    public void onClick(View view) {
        BindPhoneUtils.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
    }

    private void reportExit() {
        // Exit analytics record whether the next button was ever pressed, and the same flag is
        // also logged as the auth result.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "phone_authorization")
                .putAccountType(authPlatform)
                .putEnterFrom(enterFrom)
                .putSource(source)
                .put("auth_status", authClicked ? "1" : "0")
                .submit("phone_auth_exit");

        reportAuthResult(authClicked);
    }

    private void reportIconClick() {
        // Icon clicks are logged only in the international build, for visitor scenes with a chosen
        // platform.
        if (AppConfig2.IS_I18N) {
            if (!TextUtils.isEmpty(platformName) && "visitor".equals(sceneType)) {
                V3Utils.newEvent().put("icon_name", platformName).submit("link_icon_click");
            }
        }
    }

    private void reportLinkSuccess() {
        // Same filter as reportIconClick, but fired after a bind actually succeeds.
        if (AppConfig2.IS_I18N) {
            if (!TextUtils.isEmpty(platformName) && "visitor".equals(sceneType)) {
                V3Utils.newEvent().put("icon_name", platformName).submit("link_success");
            }
        }
    }

    public void showHasVerifiedMobile() {
        // Not cancelable, so the user must press the positive button, which continues through
        // dealWithNext.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.kq0)
                .setMessage(getString(R.string.jff))
                .setPositiveButton(R.string.jj_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dealWithNext();
                    }
                }).create().show();
    }

    private void showNoAgreementDialog() {
        if (!isViewValid())
            return;
        // Built once and reused, so repeated taps without agreement show the same dialog.
        if (mustBindDialog == null) {
            mustBindDialog = new AlertDialog.Builder(context)

                    .setTitle(R.string.kq0)
                    .setMessage(R.string.ioh)
                    .setCancelable(true)
                    .setPositiveButton(R.string.krs, null)
                    .create();
        }
        mustBindDialog.show();
    }

    private void setupCountryCode() {
        // Country codes apply only to the international build; the domestic build keeps the
        // prefix-free number.
        if (AppConfig2.IS_I18N) {
            // The picker arrow goes on the start side of the text: left in right-to-left layouts,
            // right otherwise.
            if (RTLUtil.isAppRTL(getActivity())) {
                countryCodeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cqp, 0, 0, 0);
            } else {
                countryCodeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cqp, 0);
            }
            CountryCode[] countryCodes = CoreSettingKeys.COUNTRY_CODE_LIST.getValue();
            // The first settings entry becomes the default only when the list has more than one
            // entry; with a single entry or none, "+86" stays.
            if (countryCodes != null && countryCodes.length > 1) {
                countryCode = countryCodes[0].code;
            }
            countryCodeText.setText(countryCode);
            countryCodeText.setOnClickListener(this);

            // Show the current country code once it is available.
            CountryCodeUtils.setCurrentCountyCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(code -> {
                if (!isAdded()) return;
                if (!TextUtils.isEmpty(code)) {
                    countryCode = code;
                    countryCodeText.setText(countryCode);
                }

            }, throwable -> {
            });
        }
    }

    public void BindPhoneFragment__onClick$___twin___(View view) {
        int id = view.getId();
        // Both the close image and the skip text cancel the flow, set result code 43862 on the
        // host and finish it.
        if (id == R.id.e6w || id == R.id.gmd) {
            if (null != mobileResult) {
                mobileResult.onCancel();
            }
            getActivity().setResult(43862);
            getActivity().finish();
        } else if (id == R.id.e5j) {
            // The checkbox mirrors the agreementChecked flag, which starts as true in
            // initArguments and flips on each tap.
            agreementChecked = !agreementChecked;
            agreementCheck.setChecked(agreementChecked);
        } else if (id == R.id.e5k) {
            if (phoneValidator.check()) {
                String phone = mPhoneEdt.getText().toString();
                // In the international build the country code is prepended, e.g. "+1" and
                // "5551234" give "+15551234"; the domestic build sends the digits as typed.
                String mobile = AppConfig2.IS_I18N ? countryCode + phone : phone;
                presenter.setMobile(mobile);
                // Without a profile key a plain bind code is requested; with one, the code is
                // requested for bind-and-login.
                if (TextUtils.isEmpty(profileKey)) {
                    presenter.sendMessage(null);
                } else {
                    presenter.sendMessageForBindLogin();
                }
                reportBindIconClick(1);
            }
        } else if (id == R.id.e5p) {
            openAppLicense();
        } else if (id == R.id.e5s) {
            // Marked before validation, so even a failed attempt counts as an authorization click
            // in reportExit.
            authClicked = true;
            if (phoneValidator.check() &&
                    codeValidator.check() &&
                    inputValidator.check()) {
                // Validation comes first and the agreement check second, so an invalid form shows
                // its field error instead of the agreement dialog.
                if (agreementCheck.isChecked()) {
                    if (TextUtils.isEmpty(profileKey)) {
                        presenter.commitBindPhone(verifyCodeEdt.getText().toString(), null);
                    } else {
                        bindPresenter.bindAndLogin(mPhoneEdt.getText().toString(), verifyCodeEdt.getText().toString(), profileKey);
                    }
                } else {
                    showNoAgreementDialog();
                }
            }
            //for next btn
            platformName = "mobile";
            reportIconClick();
            reportBindIconClick(2);
        } else if (id == R.id.e5l) {
            // Opens the country picker; onActivityResult accepts its choice only for request code
            // 1025 with result code 1 in the international build.
            startActivityForResult(SmartRouter.buildRoute(getActivity(), "//select_county").buildIntent(), 1025);
        } else if (id == R.id.acs) {
            // The three social icons set platformName before binding through the login component,
            // all under request code 1001, whose result goes to handleOneKeyResult.
            platformName = "facebook";
            login.callBind(BindPhoneFragment.this, platformName, 1001);
            reportIconClick();
        } else if (id == R.id.act) {
            platformName = "google";
            login.callBind(BindPhoneFragment.this, platformName, 1001);
            reportIconClick();
        } else if (id == R.id.acy) {
            platformName = "twitter";
            login.callBind(BindPhoneFragment.this, platformName, 1001);
            reportIconClick();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parameter is replaced by getView(); bindViews must run before initArguments, which
        // touches the checkbox, content view and close image, and reportPageShow runs last so the
        // argument-derived analytics fields are set.
        view = getView();
        bindViews(view);
        initArguments();
        reportPageShow();
    }

    private void bindViews(View view) {
        mPhoneEdt = view.findViewById(R.id.e5m);
        closeImage = view.findViewById(R.id.e6w);
        countryCodeText = view.findViewById(R.id.e5l);
        // Must follow the lookup of countryCodeText, since setupCountryCode writes to it.
        setupCountryCode();
        skipText = view.findViewById(R.id.gmd);
        title = view.findViewById(com.ss.android.ugc.livemobile.R.id.title);
        verifyCodeEdt = view.findViewById(R.id.e5u);
        inputEdt = view.findViewById(R.id.e5r);
        sendCodeText = view.findViewById(R.id.e5k);
        agreementCheck = view.findViewById(R.id.e5j);
        helpText = view.findViewById(R.id.e5p);
        nextButton = view.findViewById(R.id.e5s);
        contentView = view.findViewById(R.id.fyx);

        // Hidden at first; initArguments then decides between the close image and the skip text
        // from the skip_bind argument.
        closeImage.setVisibility(View.INVISIBLE);

        // The international build relabels the send-code button, while the domestic build sets the
        // page title.
        if (AppConfig2.IS_I18N) {
            sendCodeText.setText(ResourceUtils.getString(R.string.kfb));
        } else {
            title.setText(R.string.irb);
        }

        skipText.setText(R.string.cub);

        closeImage.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        helpText.setOnClickListener(this);
        skipText.setOnClickListener(this);
        // Visitor accounts and accounts that can only bind Instagram both get the explanation
        // label and the social bind icons.
        if(userManager.getCurUser().isVisitorAccount()){
            showVisitorView(view);
        }
        if (userCenter.isOnlyBindIns()) {
            showBindInsView(view);
        }
    }

    private void initArguments() {
        context = getActivity();
        Bundle bundle = getArguments();
        // Without arguments every argument-derived field keeps its default, including sceneType's
        // "binding".
        if (bundle != null) {
            authPlatform = bundle.getString("auth_platform", "");
            try {
                // These two flags arrive as strings, so "true" in any letter case gives true and
                // anything else gives false.
                mFromWalletAuthorize = Boolean.valueOf(bundle.getString("from_wallet_authorize", String.valueOf(false)));
                gotoVerify = Boolean.valueOf(bundle.getString("goto_verify", String.valueOf(false)));
            } catch (Exception e) {

            }
            enterFrom = bundle.getString("enter_from", null);
            source = bundle.getString("source", "");
            profileKey = bundle.getString("profile_key", "");
            sceneType = bundle.getString("scene_type");
            bindSource = bundle.getString("key_bind_source", "");
            skipBind = bundle.getString("skip_bind", "");
            authCount = bundle.getInt("bundle_mobile_auth_count", 0);
        }
        agreementChecked = true;
        agreementCheck.setChecked(true);
        // The exact-length rule applies only to the domestic build; the international build checks
        // only that the phone field is non-empty.
        int phoneLength = ResourceUtils.getInteger(R.integer.h_y);
        phoneValidator = FormValidator.with(context)
                .notEmpty(mPhoneEdt, R.string.j9p);
        if (!AppConfig2.IS_I18N) {
            phoneValidator.lengthEqual(mPhoneEdt, phoneLength, R.string.j9q);
        }

        codeValidator = FormValidator.with(context)
                .notEmpty(verifyCodeEdt, R.string.j9l);

        inputValidator = FormValidator.with(context)
                .notEmpty(inputEdt, R.string.ioj);

        inputValidator = FormValidator.with(context);

        contentView.setVisibility(View.GONE);

        // Takes the pending result listener; it may be null when no caller registered one.
        mobileResult = mobileManager.getAndSetNull();

        bindPresenter = new BindLoginPresenter(getActivity(), this);


        // An empty skip_bind shows the close image and hides the skip text; any non-empty value
        // does the reverse.
        closeImage.setVisibility(StringUtils.isEmpty(skipBind) ? View.VISIBLE : View.INVISIBLE);
        skipText.setVisibility(StringUtils.isEmpty(skipBind) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onExit() {
        // In bind-and-login mode leaving the screen is logged as a login failure toast.
        if (mFromWalletAuthorize && !walletDone) {
            walletDone = true;
        }
        if (!TextUtils.isEmpty(profileKey)) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "account", "login").putModule("toast").put("scene_type", sceneType).submit("login_fail_toast");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1101 is the webview conflict page; on success user info is refreshed and the host
        // finishes with RESULT_OK.
        if (!AppConfig2.IS_I18N && requestCode == 1101 && resultCode == Activity.RESULT_OK) {
            Activity activity = getActivity();
            LoginManager2.instance().refreshUserInfo(getActivity());
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else if (requestCode == 1024) {
            if (resultCode == Activity.RESULT_OK) {
                // A null intent counts as an empty message, which continues at once; a message is
                // first shown in a non-cancelable dialog whose button continues.
                String msg = data == null ? "" : data.getStringExtra("verify_complete_msg");
                if (TextUtils.isEmpty(msg)) {
                    dealWithNext();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.kq0)
                            .setCancelable(false)
                            .setMessage(msg)
                            .setPositiveButton(getString(R.string.jj_), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dealWithNext();
                                }
                            })
                            .create().show();
                }
            }
        } else if (AppConfig2.IS_I18N && requestCode == 1025 && resultCode == 1) {
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                countryCodeText.setText(code);
                countryCode = code;
            }
        } else if (AppConfig2.IS_I18N && requestCode == 1001) {
            // Request code 1001 here is the social bind request, unrelated to the 1001 error code
            // in showErrorMessage.
            handleOneKeyResult(resultCode, data);
        }
    }

    public void dealWithNext() {
        if (isViewValid()) {
            // Assumes the host is a MobileActivity; the host is finished with RESULT_OK before any
            // follow-up starts.
            MobileActivity host = (MobileActivity) getActivity();
            host.setResult(Activity.RESULT_OK);
            host.finish();
            if (mFromWalletAuthorize) {
                walletDone = true;
            } else if (gotoVerify && realNameVerifier != null && !realNameVerifier.getRealNameVerifyResult()) {
                realNameVerifier.startRealNameVerifyActivity(getActivity(), "", "fill");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hmg, container, false);
    }

    public void mobBindWrongClickEvent(String actionType) {
        // Logs the user's choice in the phone-existed dialog, e.g. "continue", "update", "help" or
        // "known".
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "phone_authorization").putModule("popup").putEnterFrom(enterFrom)
                .putSource(source).putAccountType(getAuthAccountType())
                .put("action_type", actionType).submit("bind_wrong_click");
    }

    private void showToast(String message) {
        // The toast is centered on screen and shown through the shared toast helper.
        Toast mToast = BindPhoneUtils.makeToast(ResourceUtils.getContext(), message, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        BindPhoneUtils.showHookedToast(mToast);
    }

    private void showVisitorView(View view){
        // The visitor and Instagram-only views differ only in the label text; both then enable the
        // social bind area.
        TextView tvBindToastDesc = view.findViewById(R.id.bg2);
        tvBindToastDesc.setVisibility(View.VISIBLE);
        tvBindToastDesc.setText(ResourceUtils.getString(R.string.cc0));
        setupViewListeners(view);
    }

    private void showBindInsView(View view){
        TextView tvBindToastDesc = view.findViewById(R.id.bg2);
        tvBindToastDesc.setVisibility(View.VISIBLE);
        tvBindToastDesc.setText(ResourceUtils.getString(R.string.czx));
        setupViewListeners(view);
    }

    private void setupViewListeners(View view) {
        // Reveals the share area and close button, and routes the three social icons to onClick.
        View llPushItemShareArea = view.findViewById(R.id.b43);
        llPushItemShareArea.setVisibility(View.VISIBLE);
        View ivShareCloseBtn = view.findViewById(R.id.bd2);
        ivShareCloseBtn.setVisibility(View.VISIBLE);
        View shareFacebook = view.findViewById(R.id.acs);
        View shareGoogle = view.findViewById(R.id.act);
        View shareTwitter = view.findViewById(R.id.acy);
        shareFacebook.setOnClickListener(this);
        shareGoogle.setOnClickListener(this);
        shareTwitter.setOnClickListener(this);
    }

    private void handleOneKeyResult(int resultCode, Intent data) {
        MobileActivity host = (MobileActivity) getActivity();
        // On success platformName, which the icon click set before callBind, is saved, e.g.
        // "google", and the success toast shows.
        if (resultCode == Activity.RESULT_OK) {
            showToast(ResourceUtils.getString(R.string.c9b));
            if (null != mobileResult) {
                mobileResult.onSuccess(null);
            }
            saveVisitorLoginInfo();
            reportLinkSuccess();
        } else if (resultCode == 1) {
            // A result code of 1 without an intent returns early, so the host result is left
            // unchanged.
            if (null == data) {
                return;
            }
            if (null != mobileResult) {
                mobileResult.onFail();
            }
            showToast(data.getStringExtra("error_desc"));
        } else if (Activity.RESULT_CANCELED == resultCode) {
            if (null != mobileResult) {
                mobileResult.onCancel();
            }
        }

        // Every other outcome forwards its result code to the host, which finishes only on
        // RESULT_OK and otherwise stays open for another try.
        if (null != host) {
            host.setResult(resultCode);
            if (Activity.RESULT_OK == resultCode) {
                host.finish();
            }
        }
    }

    private void reportAuthResult(boolean result) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Success is sent as "1" or "0" together with the source argument; a JSON error leaves
            // the object partly filled.
            jsonObject.put("is_success", result ? "1" : "0");
            jsonObject.put("source", source);
        } catch (JSONException e) {

        }
        EventLogger.onEvent(getActivity(), "phone_bind", "bind", 0L, 0L, jsonObject);
    }

    private void showPhoneExistedDialog(String errorMsg) {
        if (isViewValid()) {
            hideSoftInput(mPhoneEdt);
            // The "account_binding" source gets a one-off dialog with help and acknowledge
            // choices; every other source gets a cached dialog whose buttons run custom handlers.
            if (!TextUtils.equals("account_binding", source)) {
                if (mPhoneExistedDialog == null) {
                    mPhoneExistedDialog = new AlertDialog.Builder(context)
                            .setTitle(R.string.kq0)
                            .setNegativeButton(AppConfig2.IS_I18N ? R.string.jj_ : R.string.ivi, null)
                            .setPositiveButton(AppConfig2.IS_I18N ? R.string.iod : R.string.io9, null)
                            .create();
                    // Button listeners are attached when the dialog shows, because its buttons are
                    // reached through getButton only after that point; the handlers call dismiss
                    // themselves where the dialog should close.
                    mPhoneExistedDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                public void BindPhoneFragment$1$1__onClick$___twin___(View view) {
                                    if (AppConfig2.IS_I18N) {
                                        // International build: clears the number, closes the
                                        // dialog and opens the account FAQ page.
                                        mPhoneEdt.setText("");
                                        mPhoneExistedDialog.dismiss();
                                        SmartRouter.buildRoute(getActivity(), AppConfig2.ACCOUNT_FAQ).withParam("title_extra", ResourceUtils.getString(R.string.kuk)).open();
                                    } else {
                                        // An account whose mobile is already verified is told so;
                                        // otherwise a code is sent to the typed number through a
                                        // new verify presenter attached to this fragment, which
                                        // onDestroyView detaches.
                                        if (userManager.isVerifiedMobile()) {
                                            mPhoneExistedDialog.dismiss();
                                            showHasVerifiedMobile();
                                        } else {
                                            mAddVerifyMobilePresenter = new AddVerifyMobilePresenter();
                                            mAddVerifyMobilePresenter.attachView(BindPhoneFragment.this);
                                            String mobile = mPhoneEdt.getText().toString();
                                            mAddVerifyMobilePresenter.sendCode(mobile);
                                        }

                                        mobBindWrongClickEvent("continue");
                                    }
                                }

                                @Override
                                public void onClick(View view) {
                                    PhoneExistedContinueLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
                                }
                            });
                            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                public void BindPhoneFragment$1$2__onClick$___twin___(View view) {
                                    // Cancel clears the number so the user can type another one,
                                    // and logs it as an "update" choice.
                                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "phone_authorization").putModule("toast").submit("cancel");
                                    mobBindWrongClickEvent("update");
                                    mPhoneEdt.setText("");
                                    mPhoneExistedDialog.dismiss();
                                }

                                @Override
                                public void onClick(View view) {
                                    PhoneExistedUpdateLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
                                }
                            });
                        }
                    });
                }

                // The message is set on every show, falling back to the default string when the
                // server sent none.
                if (TextUtils.isEmpty(errorMsg)) {
                    mPhoneExistedDialog.setMessage(getString(R.string.ioe));
                } else {
                    mPhoneExistedDialog.setMessage(errorMsg);
                }

                mPhoneExistedDialog.show();
            } else {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.kq0)
                        .setMessage(errorMsg)
                        .setNegativeButton(R.string.iod,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openWebPage(LinkType.FAQ, "");
                                        mobBindWrongClickEvent("help");
                                    }
                                }).setPositiveButton(R.string.ioa,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mobBindWrongClickEvent("known");
                                mPhoneEdt.setText("");
                            }
                        }).create().show();
            }
            // The wrong-bind popup is logged once for either dialog type.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "phone_authorization").putModule("popup").putEnterFrom(enterFrom)
                    .putSource(source).putAccountType(getAuthAccountType()).submit("bind_wrong_show");
        }
    }

    private void reportBindIconClick(int iconNum) {
        // Icon number 1 is logged as "auth_code" (the send-code button) and any other value as
        // "next_step".
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "auth_code").put("source", bindSource).put("icon_name", iconNum == 1 ? "auth_code" : "next_step")
                .put("carriers", GraphProvider.combinationGraph().provideIMobileOAuth().getLastMobileTypeName())
                .submit("phone_bind_icon_click");
    }

    private void reportBindResult(boolean result) {
        // The reason field is "1" when the auth count argument is 0 and "2" for any other count.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "auth_code").put("bind_type", "auth_code").put("result", result ? "success" : "fail")
                .put("source", bindSource).put("one_key_result_reason", authCount == 0 ? "1" : "2")
                .put("carriers", GraphProvider.combinationGraph().provideIMobileOAuth().getLastMobileTypeName())
                .submit("phone_bind_result_show");
    }

    private void reportPageShow() {
        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "phone_authorization").putAccountType(authPlatform).putEnterFrom(enterFrom)
        .putSource(source).submit("phone_authorization");
        // Two page events are sent: a page view with the authorization context and a show event
        // with the bind source and carrier.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "auth_code").put("source", bindSource).put("carriers", GraphProvider.combinationGraph().provideIMobileOAuth().getLastMobileTypeName()).submit("phone_bind_page_show");
    }

    private void saveVisitorLoginInfo() {
        // International build only: after a visitor binds, the platform, user id and encrypted id
        // are stored as the last login.
        if (AppConfig2.IS_I18N) {
            if (!TextUtils.isEmpty(platformName)) {
                LastLoginStore.VISITOR_HAS_BINDED.setValue(true);
                LastLoginStore.LAST_LOGIN_PLATFORM.setValue(platformName);
                LastLoginStore.LAST_LOGIN_UID.setValue(userManager.getCurUser().getId());
                LastLoginStore.LAST_LOGIN_ENCRYPTED_ID.setValue(userManager.getCurUser().getEncryptedId());
            }
        }
    }
}
