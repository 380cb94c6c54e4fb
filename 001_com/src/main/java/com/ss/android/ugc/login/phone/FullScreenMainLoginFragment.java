/*
 * Runs the full-screen login screen inside a parent fragment: primary and secondary sign-in
 * platforms, visitor login, policy links and an optional language menu. onAttach injects
 * dependencies and fetches a LoginViewModel scoped to the parent fragment, so it must run before
 * onCreateView, which reads that view model. onCreateView inflates and binds the layout, reads the
 * language-menu flag, wires the platform click listener and fills the platform lists. Each tap
 * goes through onPlatformSelected, which moves the shared view model to another step, opens
 * username login, starts authorization or runs visitor login; authorization results return through
 * onActivityResult. Subclasses supply initViews.
 */
package com.ss.android.ugc.login.phone;

import android.arch.core.util.Function;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginPlatforms;
import com.ss.android.ugc.login.LoginSettings;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.auth.AuthorizeActivity;
import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.model.PlatformPriority;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.phone.utils.V3Reporter;
import com.ss.android.ugc.login.repository.LoginException;
import com.ss.android.ugc.login.ui.widget.PlatformView;
import com.ss.android.ugc.login.username.UsernameLoginActivity;
import com.ss.android.ugc.login.util.EditUserInfoHelper;
import com.ss.android.ugc.livemobile.setting.LastLoginStore;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FullScreenMainLoginFragment extends BaseLoginFragment {

    /**
     * Assigned when the layout is bound; shows the primary and secondary platform lists and
     * reports taps through its item-click listener.
     */
    @BindView(R.layout.boz) PlatformView platformView;

    @BindDimen(R.drawable.bxp) int avatarSize;

    @BindView(R.layout.hen)
    View feedback;


    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject WebHostService webNavigator;
    @Inject IUserCenter userCenter;
    /**
     * Shared with the parent fragment and its other login steps because onAttach scopes it to
     * getParentFragment(); set in onAttach and read by every handler here.
     */
    protected LoginViewModel viewModel;

    /**
     * Set in onCreateView before initView runs, so createLanguageMenu sees the final value; stays
     * false when the login info or its extras are absent.
     */
    private boolean canShowLanguageMenu;

    private PlatformPriority priority;
    /**
     * Sent as the "source" field of every logLoginEvent payload; nothing here reassigns it.
     */
    private String loginSource = "login";

    @Override
    public String getMobType() {
        return null;
    }

    /**
     * Returns null when the menu is disabled, so initView skips updateMenu. Otherwise the factory
     * inflates the menu row into the given parent without attaching it, sets its click handler and
     * labels it with the current language name.
     */
    private Function<ViewGroup, View> createLanguageMenu() {
        return !canShowLanguageMenu ? null : parent -> {
            View inflate =
                    MainLoginInflaterProvider.createLayoutInflater(parent.getContext()).inflate(R.layout.htz, parent,
                            false);
            inflate.findViewById(R.id.ffo).setOnClickListener(new MainLoginClickListener(this));
            String currentName = LanguageUtil.getLanguageItem().getName();
            TextView textView = (TextView) inflate.findViewById(R.id.ffq);
            textView.setText(currentName);
            return inflate;
        };
    }

    final void openLanguageSettings(View view) {
        SmartRouter.buildRoute(getContext(), "//languageSetting").open();
    }

    @OnClick(2131493066) public void gotoFeedback() {
        SmartRouter.buildRoute(getContext(), "//feedback").open();
    }

    /**
     * Hands the platform view the full secondary list (index 1) for the current scene; reached
     * from the "more" entry that initPlatformList appends.
     */
    protected void showLowPlatforms() {
        List<String>[] loginPlatform = LoginPlatforms.getLoginPlatform(viewModel.getLoginInfo().getLoginScene());
        platformView.initLowList(loginPlatform[1]);
    }

    @OnClick(2131493007) public void communityPolicy() {
        webNavigator.goWeb(ResourceUtils.getContext(), "https://www.login-app.example/in_app/community_policy/",
                ResourceUtils.getString(R.string.j38));
    }

    @OnClick(2131493252) public void privacyPolicy() {
        webNavigator.goWeb(ResourceUtils.getContext(), "https://www.login-app.example/in_app/privacy_policy/",
                ResourceUtils.getString(R.string.k8l));
    }

    @OnClick(2131493386) public void termsPolicy() {
        webNavigator.goWeb(ResourceUtils.getContext(), "https://www.login-app.example/in_app/terms_of_service/",
                ResourceUtils.getString(R.string.ktl));
    }

    /**
     * Marks the platform as visitor and shows loading before the request. On success the loading
     * hides, a success event is reported, and the flow moves to profile editing when the user
     * qualifies, otherwise completes.
     */
    public void handleVisitorLogin() {
        viewModel.setLoginPlatform(LoginPlatform.VISITOR);
        viewModel.setLoadingVisible(true);

        Consumer<IUser> onNext = iUser -> {
            viewModel.setLoadingVisible(false);
            V3Reporter.mobClickV3("log_in_success", V3Utils.TYPE.SHOW, viewModel.getLoginInfo(),
                    MobMap.with("platform", "visitor"));
            if (EditUserInfoHelper.canShowEditUserInfo(iUser)) {
                viewModel.setStep(LoginViewModel.Step.EDIT_PROFILE, null);
            } else {
                viewModel.complete();
            }
        };

        Consumer<Throwable> onError = throwable -> {
            viewModel.setLoadingVisible(false);
            // Any other throwable, and any LoginException code not matched below, only hides the
            // loading indicator.
            if (throwable instanceof LoginException) {
                int code = ((LoginException) throwable).getErrorCode();
                if (ApiErrorHelper.isSafeVerifyCode(code)) {
                    // Verification success reruns this whole method, so the request is retried
                    // with the same callbacks.
                    verifySafeCode(code);
                } else if (code == 1011) {
                    viewModel.setStep(LoginViewModel.Step.AGE_GATE, null);
                }
            }
        };
        // With the age gate enabled, visitorLoginOnly runs instead of visitorLogin; both get the
        // same callbacks.
        if (LoginSettings.ENABLE_AGE_GATE.getValue()) {
            viewModel.visitorLoginOnly(onNext, onError);
        } else {
            viewModel.visitorLogin(onNext, onError);
        }
    }

    /**
     * Index 0 of the scene's arrays feeds the primary list and index 1 the secondary list.
     * Example: five secondary platforms become their first three plus "more", four entries in all;
     * three or fewer, or null, pass through unchanged.
     */
    protected void initPlatformList() {
        List<String>[] loginPlatform = LoginPlatforms.getLoginPlatform(viewModel.getLoginInfo().getLoginScene());

        // More than three secondary platforms: show the first three and a "more" entry
        if (loginPlatform[1] != null && loginPlatform[1].size() > 3) {
            List<String> mainPlatform = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                mainPlatform.add(loginPlatform[1].get(i));
            }
            mainPlatform.add("more");
            platformView.init(loginPlatform[0], mainPlatform);
        } else {
            platformView.init(loginPlatform[0], loginPlatform[1]);
        }
    }

    abstract void initViews(View view);

    /**
     * Only success is handled; the retry is guarded by isViewValid so it does not run against a
     * destroyed view.
     */
    private void verifySafeCode(int code) {
        GraphProvider.combinationGraph().provideISafeVerifyCodeService().check(code, new VerifyCallback() {
            @Override public void onVerifySuccess(String businessData) {
                if (isViewValid()) {
                    handleVisitorLogin();
                }
            }
        });
    }

    @Override protected void onLabelChanged(String labelName, int labelId) {
    }

    /**
     * Must run after viewModel and canShowLanguageMenu are set. The tapped priority is stored here
     * and in the view model before the platform is dispatched, then the subclass builds its own
     * views.
     */
    public void initView(View view) {
        Function<ViewGroup, View> menuFactory = createLanguageMenu();
        if (menuFactory != null) {
            viewModel.updateMenu(menuFactory, false);
        }
        platformView.setOnItemClickListener((key, priority) -> {
            this.priority = priority;
            viewModel.setPriority(priority);
            onPlatformSelected(key);
        });
        initViews(view);
    }

    /**
     * With no network a toast is shown, using the application context when the fragment has no
     * activity; otherwise authorization starts with request code 1001 and its result arrives in
     * onActivityResult.
     */
    private void startAuthorize(String platform) {
        if (!NetworkUtils.isNetworkAvailable(ResourceUtils.getContext())) {
            IESUIUtils.displayToast(getActivity() == null ? ResourceUtils.getContext() : getActivity(),
                    R.string.k1v);
        } else {
            AuthorizeActivity.newInstance(FullScreenMainLoginFragment.this, platform,
                    1001, false, viewModel.getLoginInfo());
        }
    }

    @Override
    protected EditText getEditText() {
        return null;
    }

    /**
     * Reports one tap three ways: through logLoginEvent with source and status extras, as a V3
     * click event, and as a plain event keyed by the platform.
     */
    private void logPlatformClick(String platform) {
        logLoginEvent("log_in_popup", platform);
        V3Reporter.mobClickV3("log_in_popup_click", V3Utils.TYPE.CLICK, viewModel.getLoginInfo(),
                MobMap.with("platform", platform));
        EventLogger.onEvent(getContext(), "log_in_platfrom", platform);
    }

    /**
     * Injection must come first because ViewModelProviders needs the injected factory;
     * getParentFragment() must be non-null at this point.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        DaggerLoginComponent.builder().build().inject(this);

        viewModel = ViewModelProviders.of(getParentFragment(), viewModelFactory).get(LoginViewModel.class);
    }

    /**
     * Mobile and email go to the age gate when it is enabled, otherwise to their input step.
     * Username opens its own activity and marks this flow complete; MORE expands the secondary
     * list.
     */
    private void onPlatformSelected(LoginPlatform key) {
        switch (key) {
            case Mobile:
                viewModel.setLoginPlatform(LoginPlatform.Mobile);
                if (LoginSettings.ENABLE_AGE_GATE.getValue()) {
                    viewModel.setStep(LoginViewModel.Step.AGE_GATE, null);
                } else {
                    viewModel.setStep(LoginViewModel.Step.MOBILE, null);
                }
                V3Reporter.mobClickV3("log_in_popup_click", V3Utils.TYPE.CLICK, viewModel.getLoginInfo(),
                        MobMap.with("platform", "phone"));
                break;
            case UserName:
                viewModel.setLoginPlatform(LoginPlatform.UserName);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "login").putEnterFrom("login")
                        .put("platform", "username").submit("log_in_popup");
                startActivity(new Intent(getActivity(), UsernameLoginActivity.class));
                viewModel.setStep(LoginViewModel.Step.COMPLETE, null);
                break;
            case EMAIL:
                viewModel.setLoginPlatform(LoginPlatform.EMAIL);
                if (LoginSettings.ENABLE_AGE_GATE.getValue()) {
                    viewModel.setStep(LoginViewModel.Step.AGE_GATE, null);
                } else {
                    viewModel.setStep(LoginViewModel.Step.EMAIL_INPUT, null);
                }
                logPlatformClick(key.getKey());
                break;
            case VISITOR:
                handleVisitorLogin();
                logPlatformClick(key.getKey());
                break;
            case MORE:
                showLowPlatforms();
                break;
            case LAST:
                // LAST re-dispatches the stored platform through this same method; a stored key
                // that maps to no platform leaves the tap without effect.
                LoginPlatform lastPlatform = LoginPlatform.get(LastLoginStore.LAST_LOGIN_PLATFORM.getValue());
                if (lastPlatform != null) {
                    viewModel.setLoginPlatform(lastPlatform);
                    onPlatformSelected(lastPlatform);
                    V3Utils.newEvent().put("platform", lastPlatform.getKey()).submit("last_account_login");
                }
                break;
            // Any other key is recorded on the view model, passed to startAuthorize by its string
            // key and logged.
            default:
                viewModel.setLoginPlatform(key);
                startAuthorize(key.getKey());
                logPlatformClick(key.getKey());
                break;
        }
    }

    /**
     * A JSONException from put is ignored, so the event still fires with whatever fields were
     * added; the two numeric arguments are always 0.
     */
    protected void logLoginEvent(String event, String platform) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("source", loginSource);
            extra.put("status", "half");
        } catch (JSONException e) {
        }
        EventLogger.onEvent(getContext(), event, platform, 0, 0, extra);
    }

    /**
     * Binding precedes initView because initView uses platformView, and the flag is read before
     * initView so the language menu can be created.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = MainLoginInflaterProvider.createLayoutInflater(getContext())
                .inflate(R.layout.hnp, container, false);
        ButterKnife.bind(this, parentView);

        if (viewModel.getLoginInfo() != null) {
            Bundle extraInfo = viewModel.getLoginInfo().getExtraInfo();
            if (extraInfo != null) {
                canShowLanguageMenu = extraInfo.getBoolean("CAN_SHOW_LANGUAGE_SELECT_MENU", false);
            }
        }
        initView(parentView);

        initPlatformList();
        return parentView;
    }

    /**
     * Branches on the result code only, whatever the request code. -1 (RESULT_OK) goes to profile
     * editing when a current user exists and qualifies, else to the bind step; 0 (RESULT_CANCELED)
     * does nothing; 5 goes to the age gate; any other code shows an error toast.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case -1:
                IUser user = userCenter.currentUser();
                if (user != null && EditUserInfoHelper.canShowEditUserInfo(user)) {
                    viewModel.setStep(LoginViewModel.Step.EDIT_PROFILE, null);
                } else {
                    viewModel.setStep(LoginViewModel.Step.INS_BIND, null);
                }
                break;
            case 0:
                break;
            default:
                // Later checks override earlier ones: a non-empty "error_msg" beats "error_desc",
                // which beats the default. Example: "A" and "B" give "B"; "A" with an empty
                // error_msg gives "A".
                String msg = ResourceUtils.getString(R.string.jsi);
                if (data != null) {
                    String msg1 = data.getStringExtra("error_desc");
                    if (msg1 != null) {
                        msg = msg1;
                    }
                    String msg2 = data.getStringExtra("error_msg");
                    if (!TextUtils.isEmpty(msg2)) {
                        msg = msg2;
                    }
                }
                IESUIUtils.displayToast(getContext(), msg);
                break;
            case 5:
                viewModel.setStep(LoginViewModel.Step.AGE_GATE, null);
                break;
        }
    }
}
