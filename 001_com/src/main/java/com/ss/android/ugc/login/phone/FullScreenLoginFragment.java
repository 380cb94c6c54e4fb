/*
 * Hosts the full-screen login dialog. It picks a first page, swaps child pages into the container
 * as the view model's login step changes, and reports the outcome to the caller's callback when
 * dismissed. onCreate injects dependencies and obtains LoginViewModel. It then subscribes to the
 * model's command stream (progress dialog, captcha, error toasts, menu swaps, close) and its step
 * LiveData. It also registers an SMS Retriever receiver that feeds any code it finds into the view
 * model. onCreateView binds the views and runs initView, which reads the login info from the
 * arguments and, after a short delay, shows the visitor, mobile input or initial page. The
 * completed and exiting flags tie the steps together: exit animates out and dismisses, and
 * onDismiss reports success only if the COMPLETE step was reached.
 */
package com.ss.android.ugc.login.phone;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.arch.core.util.Function;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.dataplatform.login.LoginExperiments;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.mobile.ICaptchaManager;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.utils.ProxyViewFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.livemobile.settings.LastLoginStore;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginPlatforms;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.email.FullScreenEmailCaptchaFragment;
import com.ss.android.ugc.login.email.FullScreenEmailInputFragment;
import com.ss.android.ugc.login.email.FullScreenEmailLoginFragment;
import com.ss.android.ugc.login.email.FullScreenEmailPasswordFragment;
import com.ss.android.ugc.login.email.FullScreenEmailResetPasswordFragment;
import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.phone.anim.ValueAnimatorListener;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.phone.utils.V3Reporter;
import com.ss.android.ugc.login.repository.LoginException;
import com.ss.android.ugc.login.util.VisitorQuickLoginChecker;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenLoginFragment extends AppDialogFragment {

    @BindView(R.id.g_t)
    View rootLayout;

    @BindView(R.id.egu)
    ImageView close;
    @BindView(R.id.ejl)
    FrameLayout container;
    @BindView(R.id.fq9)
    FrameLayout menuLayout;
    @BindView(R.id.bdi)
    ViewGroup titleBarContainer;
    @Inject
    IUserCenter userCenter;
    @Inject
    ITTAccountUserCenter ttUserCenter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    IMobileManager mobileManager;

    @Inject
    ICaptchaManager captchaManager;

    @Inject
    IUserSession userSession;

    /**
     * Created in onCreate from the injected factory; every step change and command this dialog
     * reacts to comes through it.
     */
    public LoginViewModel mViewModel;

    /**
     * Defaults to an empty implementation so onDismiss can call it without a caller-supplied
     * callback; newInstance replaces it only with a non-null callback.
     */
    private ILogin.Callback loginCallback = ProxyViewFactory.getEmptyImplementation(ILogin.Callback.class);
    /**
     * Set only when the view model reaches the COMPLETE step; onDismiss reads it to choose between
     * onSuccess and onCancel.
     */
    private boolean completed;
    /**
     * Guards exit so that repeated close, back or completion requests start the exit animation and
     * dismissal only once; it is never cleared.
     */
    private boolean exiting;
    ILogin.LoginInfo loginInfo;
    /**
     * Subscription to the view model command stream, made in onCreate and disposed in onDestroy.
     */
    private Disposable commandDisposable;
    private boolean canShowLanguageMenu;

    private String getSource() {
        return "login";
    }

    /**
     * Builds the payload with fixed source and status keys, then copies every map entry on top, so
     * a map key of "source" or "status" overrides the fixed value; a JSONException is ignored and
     * the event is still sent with whatever was added.
     */
    private void logEvent(String eventName, String label, Map<String, String> map) {
        JSONObject object = new JSONObject();
        try {
            object.put("source", getSource());
            object.put("status", "full");
            if (map != null) {
                for (String key : map.keySet()) {
                    object.put(key, map.get(key));
                }
            }
        } catch (JSONException ignore) {
        }
        EventLogger.onEvent(getContext(), eventName, label, 0, 0, object);
    }

    public void forceLogout() {
        // Subscribing is what starts the logout; its result is not observed.
        userSession.logout("user_regular_logout").subscribe();
    }

    @Override
    public boolean onBackPressed() {
        V3Reporter.mobClickV3("log_in_popup_close", V3Utils.TYPE.CLICK, loginInfo, null);
        return super.onBackPressed();
    }


    /**
     * Starts phone binding for the Instagram scene; cancelling or failing logs the user out, while
     * success tells the view model to complete the login.
     */
    private void startInsBindPhone() {
        Map<String, String> mobMap = new HashMap<>();
        mobMap.put("scene_type", "instagram");
        mobileManager.startBindPhone(this.getActivity(), 1, mobMap, new IMobileManager.MobileResult() {
            @Override
            public void onCancel() {
                forceLogout();
            }

            @Override
            public void onFail() {
                forceLogout();
            }

            @Override
            public void onSuccess(String mobile) {
                mViewModel.complete();
            }
        });
    }

    /**
     * Returns the child currently in the container only when it is a BaseLoginFragment, otherwise
     * null; callers treat null as no page shown yet.
     */
    private BaseLoginFragment getBaseLoginFragment() {
        FragmentManager manager = getChildFragmentManager();
        if (manager == null) {
            return null;
        }
        Fragment fragment = manager.findFragmentById(R.id.ejl);
        return fragment != null && fragment instanceof BaseLoginFragment ? (BaseLoginFragment) fragment : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the command subscription and the SMS receiver, both set up in onCreate; without
        // the unregister the receiver would outlive the fragment.
        commandDisposable.dispose();
        getContext().unregisterReceiver(smsReceiver);
    }

    /**
     * Remembers the platform, user id and encrypted id of a successful login so
     * shouldShowLastLogin can offer the last-login page next time; nothing is stored when the
     * platform or its key is missing.
     */
    private void saveLastLogin() {
        LoginPlatform loginPlatform = mViewModel.getLoginPlatform();
        if (loginPlatform != null) {
            String platform = loginPlatform.getKey();
            if (!TextUtils.isEmpty(platform)) {
                LastLoginStore.LAST_LOGIN_PLATFORM.setValue(platform);
                LastLoginStore.LAST_LOGIN_UID.setValue(userCenter.currentUserId());
                LastLoginStore.LAST_LOGIN_ENCRYPTED_ID.setValue(userCenter.currentEncryptedId());
            }
        }
    }

    /**
     * Treats the soft keyboard as shown when it covers more than 15% of the decor view.
     */
    private boolean isKeyboardShown() {
        try {
            int previousHeightDiffrence = getDialog().getWindow().getDecorView().getHeight();
            Rect rect = new Rect();
            getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Example: a decor height of 2000 and a visible frame height of 1400 give a difference
            // of 600, above the 300 threshold, so the keyboard counts as shown; any exception,
            // such as a missing dialog window, yields false.
            int heightDifference = (previousHeightDiffrence - (rect.height()));
            return (heightDifference > (previousHeightDiffrence * 0.15f));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when the extra info carries a positive "userId" and the panel-style experiment
     * returns 1; otherwise the prompt page is used.
     */
    private boolean isLoginPanelStyle() {
        Bundle bundle = loginInfo.getExtraInfo();
        if (bundle != null) {
            long userId = Long.valueOf(bundle.getLong("userId", 0));
            if (userId > 0) {
                return LoginExperiments.getLoginPanelStyle(true) == 1;
            }
        }
        return false;
    }

    /**
     * Exits in two stages. The container plays its exit animation, and at 160 ms the root
     * animation starts and the container is hidden. At 460 ms the dialog is dismissed, which leads
     * to onDismiss reporting the result.
     */
    public void exit() {
        if (exiting) {
            return;
        }
        exiting = true;
        container.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ae));
        container.postDelayed(() -> {
            if (isViewValid()) {
                try {
                    rootLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.a9));
                } catch (Exception e) {
                }
                container.setVisibility(View.GONE);
            }
        }, 160);

        container.postDelayed(() -> {
            try {
                dismiss();
            } catch (Exception e) {
            }

        }, 460);
    }

    /**
     * Close does nothing until a BaseLoginFragment is in the container. When one is, it logs the
     * close (the phone_log_in event only when the child has a mob type) and exits.
     */
    @OnClick(R.id.egu)
    public void onCloseClicked() {
        if (exiting) {
            return;
        }
        BaseLoginFragment baseLoginFragment = getBaseLoginFragment();
        if (baseLoginFragment != null) {
            if (!TextUtils.isEmpty(baseLoginFragment.getMobType())) {
                logEvent("phone_log_in", "click", MobMap.with("type", baseLoginFragment.getMobType())
                        .add("action_type", "close"));
            }
            V3Reporter.mobClickV3("log_in_popup_close", V3Utils.TYPE.CLICK, loginInfo, null);
            exit();
        }
    }

    private void showVisitorLogin() {
        replaceFragment(new VisitorLoginFragment(), R.anim.ad, R.anim.ae);
    }

    private void showMobileInput() {
        replaceFragment(new FullScreenMobileInputFragment(), R.anim.a_, R.anim.aa);
    }

    /**
     * loginPageType records which page was chosen for the show event: 0 for the prompt page, 1 for
     * last login, 2 for the avatar panel. Last login takes precedence over the panel style.
     */
    private void showInitialPage() {
        Map<String, String> map = new HashMap<>(2);
        int loginPageType = 0;
        if (shouldShowLastLogin()) {
            loginPageType = 1;
            replaceFragment(new LastLoginFragment(), R.anim.ad, R.anim.ae);
        } else {
            if (isLoginPanelStyle()) {
                replaceFragment(new UserAvatarLoginFragment(), R.anim.ds, R.anim.ae);
                loginPageType = 2;
            } else {
                replaceFragment(new LoginPromptFragment(), R.anim.ad, R.anim.ae);
            }
        }
        map.put("login_page_type", String.valueOf(loginPageType));
        V3Reporter.mobClickV3("log_in_popup_show", V3Utils.TYPE.SHOW, loginInfo, map);
    }

    /**
     * Offers last login only when a positive uid, a non-empty encrypted id and a non-empty
     * platform are stored, and that platform appears in one of the platform lists for the current
     * login scene.
     */
    private boolean shouldShowLastLogin() {
        if (LastLoginStore.LAST_LOGIN_UID.getValue() <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(LastLoginStore.LAST_LOGIN_ENCRYPTED_ID.getValue())) {
            return false;
        }
        String lastLoginPlatform = LastLoginStore.LAST_LOGIN_PLATFORM.getValue();
        if (TextUtils.isEmpty(lastLoginPlatform)) {
            return false;
        }
        List<String>[] platforms = LoginPlatforms.getLoginPlatform(mViewModel.getLoginInfo().getLoginScene());
        for (List<String> platform : platforms) {
            if (platform.contains(lastLoginPlatform)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs from onCreateView, after onCreate has built mViewModel and after the views are bound.
     * loginInfo is used without a null check, so the arguments are expected to carry
     * BUNDLE_LOGIN_INFO.
     */
    public void initView() {
        loginInfo = getArguments() != null ? (ILogin.LoginInfo) getArguments().getParcelable("BUNDLE_LOGIN_INFO") : null;
        mViewModel.setLoginInfo(loginInfo);

        Bundle bundle = loginInfo.getExtraInfo();
        if (bundle != null) {
            canShowLanguageMenu = bundle.getBoolean("CAN_SHOW_LANGUAGE_SELECT_MENU", false);
        }


        rootLayout.post(() -> {
            if (isViewValid()) {
                try {
                    rootLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.a8));
                } catch (Exception e) {
                }
            }
        });
        // The first page is chosen after 160 ms, once the root enter animation has begun. Visitor
        // quick login wins, login type 1 opens the mobile input, and anything else goes to
        // showInitialPage.
        container.postDelayed(() -> {
            if (isViewValid()) {
                if (VisitorQuickLoginChecker.checkVisitorQuickLogin(loginInfo)) {
                    showVisitorLogin();
                } else {
                    if (loginInfo.getLoginType() == 1) {
                        showMobileInput();
                    } else {
                        showInitialPage();
                    }
                }
            }

        }, 160);

        // The transparent flag, set by newInstance for visitor quick login, clears the window
        // background and dim. The R.id.b0g tag marks the root as transparent so updateTitleBar can
        // later make it opaque, once.
        if (getArguments() != null && getArguments().getBoolean("key_transparent", false)) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().getWindow().setDimAmount(0);
            }

            rootLayout.setTag(R.id.b0g, 1);
        } else {
            rootLayout.setBackgroundResource(R.color.aju);

            rootLayout.setTag(R.id.b0g, null);
        }

    }

    /**
     * Codes 1101 to 1103 count as captcha errors, for which showErrorToast shows no toast.
     */
    private static boolean isCaptchaErrorCode(int errorCode) {
        return errorCode == 1101 || errorCode == 1102 || errorCode == 1103;
    }

    /**
     * On a successful retrieval, extracts the first run of four or more digits from the SMS and
     * passes it to the view model. Example: "Code 123456, valid 5 min" yields "123456", while "12
     * 34" matches nothing and is ignored.
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                // Any status other than SUCCESS, such as a timeout, is ignored.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        if (!TextUtils.isEmpty(message)) {
                            Matcher matcher = Pattern.compile(".*?(\\d{4,}).*", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(message);
                            if (matcher.matches()) {
                                mViewModel.setReceivedSmsCode(matcher.group(1));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Codes 21 and 12 show fixed string resources whatever the message says. Otherwise a non-empty
     * message is shown unless the code is a captcha error, and an empty message falls back to
     * R.string.j_3.
     */
    private void showErrorToast(String error, int errorCode) {
        if (errorCode == 21) {
            IESUIUtils.displayToast(getContext(), R.string.j_0);
        } else if (errorCode == 12) {
            IESUIUtils.displayToast(getContext(), R.string.j9r);
        } else if (!TextUtils.isEmpty(error)) {
            if (!isCaptchaErrorCode(errorCode)) {
                IESUIUtils.displayToast(getContext(), error);
            }
        } else {
            IESUIUtils.displayToast(getContext(), R.string.j_3);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the full-screen inflater and binds the views before initView, so
        // initView always sees bound fields.
        View view = FullScreenInflaterUtil.createInflater(getContext()).inflate(R.layout.hng, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * When the fragment is not yet added, the transaction is retried once after 300 ms through the
     * root view, and dropped if there is no view. The runnable rechecks the added and view state
     * before committing.
     */
    private void replaceFragment(Fragment fragment, int enterAnim, int exitAnim) {
        Runnable runnable = () -> {
            if (isAdded() && getChildFragmentManager() != null && isViewValid()) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(enterAnim, exitAnim);
                fragmentTransaction.replace(R.id.ejl, fragment);
                // commit throws once state has been saved, so this falls back to
                // commitAllowingStateLoss and ignores any further failure; the title bar is
                // updated either way.
                try {
                    fragmentTransaction.commit();
                } catch (Exception e) {
                    try {
                        fragmentTransaction.commitAllowingStateLoss();
                    } catch (Exception ex) {

                    }
                }
                updateTitleBar(fragment);
            }
        };
        if (!isAdded() || getChildFragmentManager() == null) {
            if (getView() != null) {
                getView().postDelayed(() -> runnable.run(), 300);
            }
        } else {
            runnable.run();
        }

    }

    /**
     * The title bar is visible only for pages that need the keyboard, and otherwise invisible
     * while still taking space. A page without skip turns a transparent root opaque and clears the
     * tag, so this happens once.
     */
    private void updateTitleBar(Fragment fragment) {
        if (fragment instanceof BaseLoginFragment) {
            if (titleBarContainer != null) {
                titleBarContainer.setVisibility(((BaseLoginFragment) fragment).isKeyboardNeeded() ? View.VISIBLE : View.INVISIBLE);
            }
            if (!((BaseLoginFragment) fragment).isSkipEnabled()) {
                if (rootLayout.getTag(R.id.b0g) != null) {
                    rootLayout.setBackgroundResource(R.color.aju);
                    rootLayout.setTag(R.id.b0g, null);
                }
            }
        }
    }

    /**
     * Returns an unstarted 300 ms animator from 0 to 1 with ease-in-out. Value updates are
     * forwarded only while the view is valid, and the listener also receives the animator's
     * lifecycle callbacks.
     */
    public ValueAnimator animator(ValueAnimatorListener listener) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(300);

        anim.addUpdateListener(valueAnimator -> {
            if (isViewValid()) {
                listener.onValueUpdate((Float) valueAnimator.getAnimatedValue());
            }
        });
        anim.addListener(listener);
        return anim;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before ViewModelProviders because viewModelFactory is one of the
        // injected fields.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.m6y);
        DaggerLoginComponent.builder().build().inject(this);


        mViewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);

        // Command codes: 2 shows and 3 dismisses the progress dialog, 5 logs an event, 0 swaps the
        // menu, 1 shows a captcha, 4 shows an error toast, 7 acts as a close click, and 6 runs
        // safe verification; other codes are ignored.
        commandDisposable = mViewModel.getCommand().subscribe(msg -> {
            switch (msg.what) {
                case 2:
                case 3: {
                    boolean show = msg.what == 2;
                    if (show) {
                        DialogManager.show(getActivity(), getString(R.string.jya));
                    } else {
                        DialogManager.dismiss(getActivity());
                    }
                    break;
                }
                case 5: {
                    LoginViewModel.MobClick mobClick = (LoginViewModel.MobClick) msg.obj;
                    logEvent(mobClick.event, mobClick.label, mobClick.extra);
                    break;
                }
                case 0: {
                    LoginViewModel.MenuEvent menu = (LoginViewModel.MenuEvent) msg.obj;
                    switchMenu(menu.menu, menu.anim);
                    break;
                }
                case 1: {
                    LoginViewModel.CaptchaInfo captcha = (LoginViewModel.CaptchaInfo) msg.obj;
                    showCaptcha(captcha.captcha, captcha.errorMessage, captcha.scenario);
                    break;
                }
                case 4: {
                    LoginException ex = (LoginException) msg.obj;
                    showErrorToast(ex.getErrorMsg(), ex.getErrorCode());
                    break;
                }
                case 7:
                    onCloseClicked();
                    break;
                case 6: {
                    LoginViewModel.CaptchaInfo captcha = (LoginViewModel.CaptchaInfo) msg.obj;
                    // The captcha's error code is handed to the verify service; on success,
                    // onCompleteCaptcha is called with an empty label and the original scenario.
                    GraphProvider.combinationGraph().provideISafeVerifyCodeService().check(captcha.errorCode, new VerifyCallback() {
                        @Override
                        public void onVerifySuccess(String ticket) {
                            onCompleteCaptcha("", captcha.scenario);
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        });
        // Each step swaps in its page; COMPLETE marks success and exits, AGE_GATE is skipped
        // without a login platform, and INS_BIND either starts phone binding or completes
        // directly.
        mViewModel.getLoginStep().observe(this, stepInfo -> {
            switch (stepInfo.step) {
                case COMPLETE:
                    completed = true;
                    exit();
                    break;
                case EMAIL_INPUT:
                    showFragmentWithArgs(null, new FullScreenEmailInputFragment());
                    break;
                case EMAIL_LOGIN:
                    showStepFragment(new FullScreenEmailLoginFragment(), stepInfo);
                    break;
                case EMAIL_REGISTER:
                    showStepFragment(new FullScreenEmailCaptchaFragment(), stepInfo);
                    break;
                case EDIT_PROFILE:
                    showFragmentWithArgs(null, new FullScreenMobileEditInfoFragment());
                    break;
                case EMAIL_SET_PASSWORD:
                    showStepFragment(new FullScreenEmailPasswordFragment(), stepInfo);
                    break;
                case EMAIL_RESET_PASSWORD:
                    showStepFragment(new FullScreenEmailResetPasswordFragment(), stepInfo);
                    break;
                case LOGIN:
                    LoginCaptchaFragment loginFragment = new LoginCaptchaFragment();
                    // Login and register pages get the step's mobile number as their argument; the
                    // input pages get null.
                    showFragmentWithArgs(stepInfo.mobile, loginFragment);
                    break;
                case REGISTER:
                    RegisterCaptchaFragment registerFragment = new RegisterCaptchaFragment();
                    showFragmentWithArgs(stepInfo.mobile, registerFragment);
                    break;
                case MOBILE:
                    showFragmentWithArgs(null, new FullScreenMobileInputFragment());
                    break;
                case AGE_GATE:
                    if (mViewModel.getLoginPlatform() != null) {
                        showFragmentWithArgs(null, new AgeGateFragment());
                    }
                    break;
                case INS_BIND:
                    if (ttUserCenter.isOnlyBindIns()) {
                        startInsBindPhone();
                    } else {
                        mViewModel.complete();
                    }
                    break;
            }
        });
        // The broadcast permission limits delivery to senders holding the Play services SEND
        // permission; the receiver is unregistered in onDestroy.
        getContext().registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    /**
     * Forwards a captcha label and scenario to the current page; nothing happens when no
     * BaseLoginFragment is shown.
     */
    public void onCompleteCaptcha(String captcha, int scenario) {
        BaseLoginFragment baseLoginFragment = getBaseLoginFragment();
        if (baseLoginFragment != null) {
            baseLoginFragment.onLabelChanged(captcha, scenario);
        }
    }

    /**
     * Passes only the mobile number or email; showStepFragment also adds the step extra.
     */
    private void showFragmentWithArgs(String mobile, Fragment fragment) {
        Bundle showMobileCount = new Bundle();
        showMobileCount.putString("KEY_MOBILE_NUM_OR_EMAIL", mobile);
        fragment.setArguments(showMobileCount);
        replaceFragment(fragment, R.anim.a_, R.anim.aa);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back is consumed whenever the keyboard is hidden. It exits unless the current page is in
        // phone mode, where the key is swallowed without exiting. While the keyboard is shown, the
        // key passes through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            boolean handled = false;
            if (!isKeyboardShown() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                BaseLoginFragment baseLoginFragment = getBaseLoginFragment();
                if (baseLoginFragment == null || !baseLoginFragment.isPhoneMode()) {
                    exit();
                }
                handled = true;
            }

            return handled;
        });
        logEvent("log_in_popup", "show", null);


    }

    public void refreshCaptcha(int scenario) {
        // Requests a fresh captcha for the given scenario using the mobile number held in the view
        // model.
        mViewModel.refreshCaptcha(scenario, mViewModel.getMobile());
    }

    /**
     * A completed login stores the last-login data first and then passes the current user to
     * onSuccess; any other dismissal, including close and back, calls onCancel.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (loginCallback != null) {
            if (completed) {
                saveLastLogin();
                loginCallback.onSuccess(userCenter.currentUser());
            } else {
                loginCallback.onCancel();
            }
        }

    }

    /**
     * Refresh asks the view model for a new captcha, and OK forwards the entered label to the
     * current page before closing the captcha view.
     */
    private void showCaptcha(String captcha, final String errorMessage, final int scenario) {

        ICaptchaManager.Callback callback = new ICaptchaManager.Callback() {
            @Override
            public void onRefreshCaptcha() {
                refreshCaptcha(scenario);

            }

            @Override
            public void onOk(String label, int scenario) {
                onCompleteCaptcha(label, scenario);
                captchaManager.dismissCaptchaView();
            }
        };
        captchaManager.showCaptchaView(getActivity(), callback, captcha, errorMessage, scenario);

    }

    /**
     * Packs the login info into the arguments and, for visitor quick login, sets the transparent
     * flag that initView reads; a null callback keeps the empty default.
     */
    public static final FullScreenLoginFragment newInstance(ILogin.LoginInfo loginInfo, ILogin.Callback callback) {
        FullScreenLoginFragment fragment = new FullScreenLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_LOGIN_INFO", loginInfo);
        if (VisitorQuickLoginChecker.checkVisitorQuickLogin(loginInfo)) {
            bundle.putBoolean("key_transparent", true);
        }
        fragment.setArguments(bundle);
        if (callback != null) {
            fragment.loginCallback = callback;
        }
        return fragment;

    }

    /**
     * Without animation the new menu simply replaces the contents. With animation and zero or
     * several children, the old views are removed and the new menu fades in. With exactly one
     * child, both stay during a cross-fade, and the old view is removed when the animation ends.
     */
    private void switchMenu(Function<ViewGroup, View> factory, boolean anim) {
        final View menu = factory.apply(menuLayout);
        if (!anim) {
            menuLayout.removeAllViews();
            menuLayout.addView(menu);
        } else {
            menu.setAlpha(0f);
            if (menuLayout.getChildCount() == 0 || menuLayout.getChildCount() > 1) {
                menuLayout.removeAllViews();
                menuLayout.addView(menu);
                animator(new ValueAnimatorListener.Adapter() {
                    @Override
                    public void onValueUpdate(float value) {
                        if (isViewValid()) {
                            menu.setAlpha(value);
                        }
                    }
                }).start();
            } else if (menuLayout.getChildCount() == 1) {
                final View previousView = menuLayout.getChildAt(0);
                previousView.setAlpha(1f);
                menuLayout.addView(menu);
                animator(new ValueAnimatorListener.Adapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        menuLayout.removeView(previousView);
                    }

                    @Override
                    public void onValueUpdate(float value) {
                        if (isViewValid()) {
                            menu.setAlpha(value);
                            previousView.setAlpha(1 - value);
                        }

                    }
                }).start();
            }
        }
    }

    /**
     * Besides the mobile number or email, the step's extra value is stored as a Serializable under
     * KEY_PASSWORD.
     */
    private void showStepFragment(Fragment fragment, LoginViewModel.StepInfo stepInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_MOBILE_NUM_OR_EMAIL", stepInfo.mobile);
        bundle.putSerializable("KEY_PASSWORD", stepInfo.getExtra());
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.anim.a_, R.anim.aa);
    }
}
