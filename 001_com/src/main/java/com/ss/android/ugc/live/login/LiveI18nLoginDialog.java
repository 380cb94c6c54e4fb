/*
 * Bottom-anchored login sheet that lets the user sign in through a third-party platform, open
 * policy pages, send feedback or choose a language. newInstance stores the options in fields;
 * onCreateView inflates one of two layouts picked by a setting and wires it, and onActivityCreated
 * then builds the AccountHelper and account listener that later calls depend on. A platform click
 * records the platform, logs analytics and starts authorization; once signed in,
 * goToMainAfterLogin logs success and queries the user, and when that query finishes it refreshes
 * app state, dismisses and posts LoginSuccessEvent. onDismiss posts a dismiss event every time and
 * logs a close unless login succeeded.
 */
package com.ss.android.ugc.live.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.base.SSActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.EventLogger;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.newmedia.AdsAppUtils;
import com.ss.android.newmedia.AppData;
import com.ss.android.newmedia.feedback.SubmitFeedbackActivity;
import com.ss.android.sdk.AccountHelper;
import com.ss.android.sdk.app.SpipeHolder;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.app.AppSettings;
import com.ss.android.ugc.live.app.checkin.CheckinHelper;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.contacts.ContactsManager;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.api.ApiErrorHandler;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.core.depend.user.IUserManager;
import com.ss.android.ugc.live.core.event.login.LoginDialogDismissEvent;
import com.ss.android.ugc.live.core.event.login.LoginSuccessEvent;
import com.ss.android.ugc.live.setting.LanguageSettingActivity;
import com.ss.android.ugc.live.tab.TabManager;
import com.ss.android.ugc.live.utils.ClickSlideUtils;
import com.ss.android.ugc.live.utils.LocaleUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements AccountHelper.Callback so the helper built in onActivityCreated reports back here;
 * spipe also takes this object as its account listener, which drives onAccountRefresh.
 */
public class LiveI18nLoginDialog extends BaseLoginDialog implements AccountHelper.Callback {
    /**
     * Account state source taken from accountHelper; null until onActivityCreated runs.
     */
    protected SpipeHolder spipe;
    protected AccountHelper accountHelper;
    protected AppData appData;

    /**
     * loginSource value that turns on the extra login_click and login_result events in
     * reportLoginClick and reportLoginResult.
     */
    public static final String FANTASY_LOGIN_SOURCE = "fantasy_login";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When true and the host is an Activity, a finished login sets RESULT_OK on it.
     */
    private boolean checkFirstAuth;
    /**
     * Host Activity captured in onActivityCreated; the feedback, policy and success paths all use
     * it.
     */
    private Context hostContext;
    /**
     * Set just before the dialog is dismissed after a successful login, so onDismiss knows not to
     * log a close.
     */
    private boolean loginSucceeded = false;
    private TextView loginDocumentView;
    /**
     * -1 means no custom message; bindViews then leaves the layout's own text.
     */
    private int messageResId = -1;
    /**
     * Passed unchanged into LoginSuccessEvent so receivers can tell which login request finished.
     */
    private int loginEventCode;
    /**
     * Dialog window cached on the first setUpWindowParams call that finds a dialog; later calls
     * only adjust its attributes.
     */
    private Window dialogWindow;
    /**
     * Optional hook run after the user query succeeds and before dismissal; skipped when null.
     */
    private LiveI18nLoginDialog.AfterLoginAction afterLoginAction;


    private LinearLayout chooseLanguageLayout;
    private TextView languageNameView;

    /**
     * Views of the alternate layout, looked up only by initThirdPartyViews; with the default
     * layout they stay null.
     */
    private RelativeLayout facebookBigLayout;
    private RelativeLayout facebookLayout;
    private View facebookBlank;
    private RelativeLayout lineLayout;
    private View lineBlank;
    private RelativeLayout twitterLayout;
    private View twitterBlank;
    private RelativeLayout kakaoLayout;
    private View kakaoBlank;

    /**
     * Options are stored in fields, not in the argument Bundle, and a Bundle attached later can
     * still replace checkFirstAuth in onActivityCreated.
     */
    public static LiveI18nLoginDialog newInstance(boolean checkFirstAuth, int messageResId, int loginEventCode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checkFirstAuth ? (byte) 1 : (byte) 0), new Integer(messageResId), new Integer(loginEventCode)}, null, changeQuickRedirect, true, 13294, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, LiveI18nLoginDialog.class)) {
            return (LiveI18nLoginDialog) PatchProxy.accessDispatch(new Object[]{new Byte(checkFirstAuth ? (byte) 1 : (byte) 0), new Integer(messageResId), new Integer(loginEventCode)}, null, changeQuickRedirect, true, 13294, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, LiveI18nLoginDialog.class);
        }
        LiveI18nLoginDialog fragment = new LiveI18nLoginDialog();
        fragment.checkFirstAuth = checkFirstAuth;
        fragment.messageResId = messageResId;
        fragment.loginEventCode = loginEventCode;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // As in every method here, an installed patch replaces the body and the method returns the
        // patch's result.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13295, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13295, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // If arguments are attached, their check_first_auth value replaces the one from
        // newInstance, and a missing key gives false.
        Bundle args = getArguments();
        if (args != null) {
            this.checkFirstAuth = args.getBoolean("check_first_auth", false);
        }
        // Fragment lifecycle runs this after onCreateView, so hostContext, accountHelper and
        // appData are null while the views are built but set before any click reaches onClick.
        this.hostContext = getActivity();
        accountHelper = new AccountHelper(hostContext, this, LayoutInflater.from(hostContext));
        accountHelper.setApplyFilter(false);
        accountHelper.init();
        // The spipe is read only after init; registering this as its listener is what makes
        // onAccountRefresh fire.
        spipe = accountHelper.getSpipe();
        spipe.addAccountListener(this);
        appData = AppData.inst();
    }

    @Override
    public boolean isLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13296, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13296, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Depends on spipe, so calling it before onActivityCreated would throw a
        // NullPointerException.
        return spipe.isLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 13297, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 13297, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The layout follows isBPlanStyle, and bindViews below branches on the same setting, so
        // both must agree.
        View view = inflater.inflate(isBPlanStyle() ? R.layout.dialog_live_i18n_login_bplan : R.layout.dialog_live_i18n_login, container, false);
        // Runs the generated ViewBinder, which puts the click listeners on the ten ids that
        // onClick handles.
        ButterKnife.bind(this, view);
        // A tap outside the sheet cancels it, which also goes through onDismiss and logs a close.
        this.getDialog().setCanceledOnTouchOutside(true);
        // requestWindowFeature only works before the dialog receives its content, so it stays here
        // during view creation.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13298, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13298, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Zero offset keeps the sheet flush with the bottom edge each time the dialog resumes.
        setUpWindowParams(0);

    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13299, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13299, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
    }

    @Override
    public void setUpWindowParams(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 13300, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 13300, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Window setup runs once; with no dialog, as when the fragment is not shown as one,
        // nothing happens here or below.
        if (dialogWindow == null && getDialog() != null) {
            dialogWindow = getDialog().getWindow();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Converts dp to pixels: a height of 48 on a screen with density 3.0 gives about 144
            // px, and with bottom gravity y lifts the window that far above the bottom edge.
            params.y = (int) UIUtils.dip2Px(getActivity(), height);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
        }
    }

    private boolean isBPlanStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13301, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13301, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Any non-zero login style setting selects the alternate layout and its third-party
        // buttons.
        return AppSettings.getInstance().getI18NLoginStyle() != 0;
    }

    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13302, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13302, new Class[]{View.class}, Void.TYPE);
            return;
        }
        loginDocumentView = view.findViewById(R.id.login_document);
        // The custom message applies only when one was given and it differs from the standard
        // login_dialog_message string.
        if (messageResId != -1 && messageResId != R.string.login_dialog_message) {
            loginDocumentView.setText(messageResId);
        }

        // The third-party views exist only in the alternate layout, so they are looked up only for
        // it.
        if (isBPlanStyle()) {
            initThirdPartyViews(view);
        }
        // The language picker is set up for both layouts, so both must contain its ids.
        initChooseLanguageView(view);
    }

    @OnClick({R.id.close, R.id.report_text, R.id.privacy_policy, R.id.terms_of_services, R.id.community_policy, R.id.facebook_login, R.id.kakao_login, R.id.google_login, R.id.twitter_login, R.id.line_login})
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13303, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13303, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the three policy cases fill url; every other case leaves it empty, so nothing is
        // opened after the switch.
        String url = "";
        switch (view.getId()) {
            case R.id.close:
                // dismiss throws IllegalStateException once the host has saved its state; the
                // fallback dismisses without that check.
                try {
                    this.dismiss();
                } catch (IllegalStateException e) {
                    this.dismissAllowingStateLoss();
                }
                break;
            case R.id.facebook_login:
                // The platform string is stored before authorizeWithPlatform, which reads it;
                // goToMainAfterLogin reads it again to label the success event.
                loginPlatform = "facebook";
                authorizeWithPlatform();
                break;
            case R.id.kakao_login:
                loginPlatform = "kakaotalk";
                authorizeWithPlatform();
                break;
            case R.id.google_login:
                loginPlatform = "google";
                authorizeWithPlatform();
                break;
            case R.id.twitter_login:
                loginPlatform = "twitter";
                authorizeWithPlatform();
                break;
            case R.id.line_login:
                loginPlatform = "line";
                authorizeWithPlatform();
                break;
            case R.id.report_text:
                // Opens the feedback screen with the app's feedback key, then logs a login_report
                // event tagged with the current loginSource.
                Intent intent = new Intent(hostContext, SubmitFeedbackActivity.class);
                intent.putExtra("feedback_app_key", appData.getAppContext().getFeedbackAppKey());
                hostContext.startActivity(intent);
                // A failure while building or sending the log event is ignored; the feedback
                // screen has already been started.
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("source", loginSource);
                    extra.put("status", "");
                    EventLogger.onEvent(hostContext, "login_report", "report", 0L, 0L, extra);
                } catch (Exception e) {
                }
                break;
            case R.id.terms_of_services:
                // Policy cases only choose the page; it is opened after the switch through
                // AdsAppUtils.
                url = "sslocal://webview?url=https%3A%2F%2Fweb.example%2Fapp%2Fin_app%2Fi18n%2Fterms_of_service%2F&hide_more=1";
                break;
            case R.id.privacy_policy:
                url = "sslocal://webview?url=https%3A%2F%2Fweb.example%2Fapp%2Fin_app%2Fi18n%2Fprivacy_policy%2F&hide_more=1";
                break;
            case R.id.community_policy:
                url = "sslocal://webview?url=https%3A%2F%2Fweb.example%2Fapp%2Fin_app%2Fi18n%2Fcommunity_policy%2F&hide_more=1";
                break;
        }
        // Skips the close, platform and feedback cases, which leave url empty.
        if (!TextUtils.isEmpty(url)) {
            AdsAppUtils.startAdsAppActivity(hostContext, url);
        }
    }

    private void authorizeWithPlatform() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13304, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13304, new Class[0], Void.TYPE);
            return;
        }
        // An empty platform does nothing; a non-empty name outside the five listed is not reported
        // but still starts authorization.
        if (!TextUtils.isEmpty(loginPlatform)) {
            switch (loginPlatform) {
                case "facebook":
                    reportLoginClick("facebook");
                    break;
                case "kakaotalk":
                    reportLoginClick("kakaotalk");
                    break;
                case "google":
                    reportLoginClick("google");
                    break;
                case "line":
                    reportLoginClick("line");
                    break;
                case "twitter":
                    reportLoginClick("twitter");
                    break;
            }
            // The authorization screen starts for every non-empty platform, after any click event
            // has been logged.
            startAuthorizeAcitivity();
        }
    }

    private void reportLoginClick(String platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, 13305, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, 13305, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // These two events are sent for every platform; the V3 event below is added only for the
        // fantasy source.
        mobClick("log_in_popup", platform);
        MobClickCombinerHs.onEvent(getActivity(), "log_in_platfrom", platform);
        // Example: with extraParams holding login_from as "x", putAll runs after the two puts and
        // overwrites login_from, so extraParams wins on a shared key.
        if (TextUtils.equals(loginSource, FANTASY_LOGIN_SOURCE)) {
            Map<String, String> params = new HashMap<>();
            params.put("login_from", loginSource);
            params.put("login_platform", platform);
            if (extraParams != null) {
                params.putAll(extraParams);
            }
            MobClickCombinerHs.onEventV3("login_click", params);
        }
    }

    @Override
    public void goToMainAfterLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13306, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13306, new Class[0], Void.TYPE);
            return;
        }
        // Success is labelled with the stored platform only when the build flag is set and a
        // platform was chosen; an unknown name logs nothing here.
        if (AppConfig2.IS_I18N && !TextUtils.isEmpty(loginPlatform)) {
            switch (loginPlatform) {
                case "facebook":
                    mobClick("log_in_success", "facebook");
                    reportLoginResult("facebook");
                    break;
                case "kakaotalk":
                    mobClick("log_in_success", "kakaotalk");
                    reportLoginResult("kakaotalk");
                    break;
                case "google":
                    mobClick("log_in_success", "google");
                    reportLoginResult("google");
                    break;
                case "line":
                    mobClick("log_in_success", "line");
                    reportLoginResult("line");
                    break;
                case "twitter":
                    mobClick("log_in_success", "twitter");
                    reportLoginResult("twitter");
                    break;
            }
        } else {
            // On this path the event is always labelled phone; isLoginAction chooses between a
            // login success, which is also sent to reportLoginResult, and a signup success.
            if (StringUtils.equal(loginPlatform, "mobile")) {
                if (isLoginAction) {
                    mobClick("log_in_success", "phone");
                    reportLoginResult("phone");
                } else {
                    mobClick("signup_success", "phone");
                }
            } else {
                if (isLoginAction) {
                    mobClick("log_in_success", "phone");
                    reportLoginResult("phone");
                } else {
                    mobClick("signup_success", "phone");
                }
            }
        }
        // Check-in runs first; the user query is asynchronous and the rest of the success work
        // waits for its callback.
        CheckinHelper.checkin();
        ((AppComponent) AppGraphHolder.graph()).userManager().queryUser(new IUserManager.QueryUserCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onQueryUserFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13325, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13325, new Class[0], Void.TYPE);
                } else {
                    // Contacts, tabs and wallet are refreshed before any result, hook or
                    // dismissal, so they see the new user first.
                    ContactsManager.inst().onUserChanged();
                    TabManager.instance().onLogin();
                    ((AppComponent) AppGraphHolder.graph()).wallet().syncWithoutAntispam();
                    // RESULT_OK is set only when checkFirstAuth is true and the host is an
                    // Activity; in every other case the result is left alone.
                    if (hostContext instanceof Activity) {
                        Activity act = (Activity) hostContext;
                        if (checkFirstAuth) {
                            act.setResult(Activity.RESULT_OK);
                        }
                    }
                    // Must come before dismiss, because onDismiss reads this flag to decide
                    // whether to log a close.
                    loginSucceeded = true;
                    if (afterLoginAction != null) {
                        afterLoginAction.actionAfterLogin();
                    }
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                    // Posted after dismissal, so LoginDismissEvent receivers run before
                    // LoginSuccessEvent receivers.
                    EventBus.getDefault().post(new LoginSuccessEvent(loginEventCode));
                }
            }

            @Override
            public void onQueryUserFail(Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 13326, new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 13326, new Class[]{Exception.class}, Void.TYPE);
                } else if (getActivity() instanceof SSActivity && ((SSActivity) getActivity()).isViewValid()) {
                    getDialog().dismiss();
                    ApiErrorHandler.handleException(getActivity(), e);
                }
            }
        });
    }

    /**
     * This dialog supplies no platform item view, so it returns 0.
     */
    @Override
    public int getPlatformItemView() {
        return 0;
    }

    @Override
    public void onItemSelectedChange() {

    }

    @Override
    public void onAccountRefresh(boolean login, int type) {
        if (PatchProxy.isSupport(new Object[]{new Byte(login ? (byte) 1 : (byte) 0), new Integer(type)}, this, changeQuickRedirect, false, 13307, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(login ? (byte) 1 : (byte) 0), new Integer(type)}, this, changeQuickRedirect, false, 13307, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Account changes that arrive once the view is no longer valid are ignored; otherwise the
        // helper refreshes its state.
        if (!isViewValid()) {
            return;
        }
        accountHelper.refreshStates();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 13308, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 13308, new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        super.onDismiss(dialog);
        // Posted on every dismissal, successful or not.
        EventBus.getDefault().post(new LoginDialogDismissEvent());
        // A dismissal without a finished login counts as the user closing the popup.
        if (!loginSucceeded) {
            mobClick("log_in_popup", "close");
        }
    }

    private boolean isPlatformInstalled(String loginPlatform) {
        if (PatchProxy.isSupport(new Object[]{loginPlatform}, this, changeQuickRedirect, false, 13309, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{loginPlatform}, this, changeQuickRedirect, false, 13309, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        boolean installed = false;
        if (TextUtils.isEmpty(loginPlatform)) {
            return false;
        }
        // Only three platform names are checked; any other name, such as facebook or google,
        // returns false.
        switch (loginPlatform) {
            case "line":
                installed = isPackageInstalled("jp.naver.line.android");
                break;
            case "twitter":
                installed = isPackageInstalled("com.twitter.android");
                break;
            case "kakaotalk":
                installed = isPackageInstalled("com.kakao.talk");
                break;
        }
        return installed;
    }

    private boolean isPackageInstalled(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 13310, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 13310, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // A detached fragment has no context, so the package counts as not installed.
        if (getContext() == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager packageManager = getContext().getPackageManager();
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // the catch turns into false.
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void initThirdPartyViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13311, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13311, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The alternate layout uses a large facebook button whose icon comes from ClickSlideUtils
        // and whose click follows the same path as the small button.
        ImageView imageView = view.findViewById(R.id.facebook_long_icon);
        imageView.setImageResource(ClickSlideUtils.getLongFacebookIcon());
        facebookBigLayout = view.findViewById(R.id.facebook_login_big_layout);
        facebookBigLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13327, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13327, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                loginPlatform = "facebook";
                authorizeWithPlatform();
            }
        });
        facebookLayout = view.findViewById(R.id.facebook_login);
        facebookBlank = view.findViewById(R.id.facebook_blank);
        // With the large button in place, the small facebook button and its spacer are always
        // hidden.
        facebookLayout.setVisibility(View.GONE);
        facebookBlank.setVisibility(View.GONE);

        lineLayout = view.findViewById(R.id.line_login);
        lineBlank = view.findViewById(R.id.line_blank);
        // Each platform button is hidden together with its spacer when its app is not installed;
        // the google button is never hidden here.
        if (!isPlatformInstalled("line")) {
            lineLayout.setVisibility(View.GONE);
            lineBlank.setVisibility(View.GONE);
        }
        twitterLayout = view.findViewById(R.id.twitter_login);
        twitterBlank = view.findViewById(R.id.twitter_blank);
        if (!isPlatformInstalled("twitter")) {
            twitterLayout.setVisibility(View.GONE);
            twitterBlank.setVisibility(View.GONE);
        }
        kakaoLayout = view.findViewById(R.id.kakao_login);
        kakaoBlank = view.findViewById(R.id.kakao_blank);
        if (!isPlatformInstalled("kakaotalk")) {
            kakaoLayout.setVisibility(View.GONE);
            kakaoBlank.setVisibility(View.GONE);
        }
    }


    public void initChooseLanguageView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13312, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13312, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Tapping the row opens the language settings screen, but only while the fragment is still
        // attached.
        chooseLanguageLayout = view.findViewById(R.id.login_choose_laguage);
        languageNameView = view.findViewById(R.id.language_name);
        chooseLanguageLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13328, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13328, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (getContext() != null) {
                    LanguageSettingActivity.start(getContext());
                }
            }
        });
        // The map is filled before the lookup; the name is keyed by language code alone, so a
        // locale en_US looks up en, and an unknown code sets null, which TextView shows as empty
        // text.
        LocaleUtils.initLocaleToLanguageMap();
        Locale locale = LocaleUtils.getByteLocale();
        languageNameView.setText(LocaleUtils.getLocaleNoSuffixToLanguageMap().get(locale.getLanguage()));

        // When the language select setting is 0 the row is hidden, though its listener and text
        // are still set.
        if (AppSettings.getInstance().getI18NLoginLangSelect() == 0) {
            chooseLanguageLayout.setVisibility(View.GONE);
        }
    }

    private void reportLoginResult(String platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, 13313, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, 13313, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Only the fantasy source sends login_result; as in reportLoginClick, extraParams can
        // overwrite login_from and login_platform.
        if (TextUtils.equals(loginSource, FANTASY_LOGIN_SOURCE)) {
            Map<String, String> params = new HashMap<>();
            params.put("login_from", loginSource);
            params.put("login_platform", platform);
            if (extraParams != null) {
                params.putAll(extraParams);
            }
            MobClickCombinerHs.onEventV3("login_result", params);
        }
    }

    /**
     * Callback run once the user query after a login succeeds, before the dialog is dismissed.
     */
    interface AfterLoginAction {
        void actionAfterLogin();
    }
}
