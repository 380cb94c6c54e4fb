/*
 * Hosts a third-party platform authorization and turns its result into an app login. onCreate
 * reads the platform, the auth action and the login info from the intent. The first onResume shows
 * a progress dialog and starts authManager.auth, and platform results reach the SDK through
 * onActivityResult. On success, doLogin sends the SDK's extras to the repository, logs the user in
 * and finishes with RESULT_OK; a cancel or an error finishes with other result codes. The fields
 * disposable and firstResume are shared across these callbacks: one holds the pending request, the
 * other keeps authorization to a single start.
 */
package com.ss.android.ugc.login.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginSettings;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.phone.utils.V3Reporter;
import com.ss.android.ugc.login.repository.LoginException;
import com.ss.android.ugc.login.repository.LoginRepository;
import com.ss.android.ugc.login.thirdplatform.ThirdPlatformProvider;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONObject;

public class AuthorizeActivity extends BaseActivity {
    @Inject LoginRepository loginRepository;
    @Inject IUserSession userSession;
    @Inject AuthManager authManager;
    /**
     * Set in onCreate and replaced with EMPTY when the extra is absent, so it is non-null by the
     * time the callbacks report with it.
     */
    ILogin.LoginInfo loginInfo;
    /**
     * Holds the single pending repository request; each login call overwrites it, and it is
     * disposed before a new login and in onDestroy.
     */
    private Disposable disposable;
    private ProgressDialog progressDialog;
    public String mPlatformName;
    /**
     * 2 unless the intent says otherwise; the newInstance methods pass 1 when isReauthorize is
     * true. Together with the age-gate setting, it chooses the login endpoint in doLogin.
     */
    public int mAuthAction = 2;
    /**
     * Ensures authorization starts once. onActivityResult runs before onResume, so clearing this
     * flag there also stops a recreated instance from starting a second authorization.
     */
    private boolean firstResume = true;


    /**
     * A single callback used both by the platform SDK and by the repository error handlers, so SDK
     * and server failures share one reporting and result path.
     */
    private final AuthManager.AuthCallback authCallback = new AuthManager.AuthCallback() {
        @Override
        public void onCancel() {
            // Sets no extras; the caller only sees RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onSuccess(HashMap<String, String> extras) {
            doLogin(extras);
        }

        @Override
        public void monitor(boolean success, JSONObject extra) {
            // A success logs two analytics events. Every call then reports a rate metric of 0 for
            // success or 1 for failure, with source and auth_action added to the extra, which is
            // created when null. Any exception is swallowed so reporting never interrupts the
            // login.
            try {
                if (success) {
                    EventFactory.newEvent("log_in_success", mPlatformName, 0L)
                            .put("position", "middle")
                            .source("login")
                            .put("status", "full")
                            .submit();
                    V3Reporter.mobClickV3("log_in_success", V3Utils.TYPE.SHOW, loginInfo, MobMap.with("platform", mPlatformName));
                }
                if (extra == null) {
                    extra = new JSONObject();
                }
                extra.put("source", mPlatformName);
                extra.put("auth_action", mAuthAction);
                MonitorManager.monitorStatusRate("hotsoon_thirdparty_login_error_rate", success ? 0 : 1, extra);
            } catch (Exception e) {

            }
        }

        @Override
        public void onError(Throwable error, String errCode, JSONObject extra) {
            try {
                if (extra == null) {
                    extra = new JSONObject();
                }
                // A null or empty message is recorded as the text empty.
                extra.put("error_desc", TextUtils.isEmpty(error.getMessage()) ? "empty" : error.getMessage());
                try {
                    // Numeric codes are stored as integers, for example "1011" becomes 1011. A
                    // code such as "abc" is skipped and no error_code key is written.
                    extra.put("error_code", Integer.parseInt(errCode));
                } catch (NumberFormatException ignored) {
                }

                // Repository failures already set error_source from the exception type; only SDK
                // errors fall back to sdk.
                if (extra.opt("error_source") == null) {
                    extra.put("error_source", "sdk");
                }

                monitor(false, extra);
            } catch (Exception ignored) {

            }


            Intent intent = new Intent();
            // error_desc is always the same string resource. error_msg, dialog_tips and the
            // repeat_bind_error flag are added only for a LoginException, and repeat_bind_error
            // only when its name is connect_switch.
            intent.putExtra("error_desc", getResources().getString(R.string.j_3));
            if (error instanceof LoginException) {
                LoginException loginError = (LoginException) error;
                intent.putExtra("error_msg", loginError.getErrorMsg());

                intent.putExtra("dialog_tips", loginError.getDialogTips());

                if ("connect_switch".equals(loginError.getName())) {
                    intent.putExtra("repeat_bind_error", true);
                }

                // A LoginException with code 1011 finishes with result code 5, and any other
                // LoginException finishes with 1. Other error types set no result before finish
                // runs.
                if (loginError.getErrorCode() == 1011) {
                    setResult(5, intent);
                } else {
                    setResult(1, intent);
                }
            }
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a late response from calling setResult or finish on a destroyed
        // activity.
        releaseDisposable();
    }

    /**
     * The field is cleared only when a live request was disposed; an already-disposed one stays
     * referenced until it is overwritten.
     */
    private void releaseDisposable() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause and shown again on the next resume, so the dialog is visible only
        // while the activity is in the foreground.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.login.auth.AuthorizeActivity", "onResume", true);
        super.onResume();
        // Created lazily on the first resume and reused afterwards.
        if (progressDialog == null) {
            progressDialog = DialogManager.show(this, getString(R.string.jya));

        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Later resumes, such as returning from the platform's screen, only show the dialog again.
        // The trace end call before return keeps the begin and end trace calls paired.
        if (!firstResume) {
            ActivityAgent.onTrace("com.ss.android.ugc.login.auth.AuthorizeActivity", "onResume", false);
            return;
        } else {
            firstResume = false;
        }
        authManager.auth(mPlatformName, this, mAuthAction, authCallback);
        ActivityAgent.onTrace("com.ss.android.ugc.login.auth.AuthorizeActivity", "onResume", false);

    }

    private void loginPlatformOnly(HashMap<String, String> extras) {
        // If no user is logged in, this logs in the returned user, syncs the wallet and reports
        // success. RESULT_OK and finish follow either way. Only LoginException errors are
        // forwarded to onError, enriched with log id, url and source type.
        disposable = loginRepository.platformLoginOnly(extras)
                .subscribe(user -> {
                    if (!GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
                        userSession.login(user);
                        GraphProvider.combinationGraph().provideIWallet().syncWithoutAntispam();
                        authCallback.monitor(true, null);
                    }
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    if (error instanceof LoginException) {
                        try {
                            LoginException loginError = (LoginException) error;
                            JSONObject extra = new JSONObject();
                            extra.put("tt_logid", loginError.getLogId());
                            extra.put("url", loginError.getUrl());
                            extra.put("error_source", loginError.getType());
                            // The integer code is passed as a string so onError can parse it back
                            // into the error_code metric.
                            authCallback.onError(loginError, loginError.getErrorCode() + "", extra);

                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    private void loginWithToken(HashMap<String, String> extra) {
        // Same success and error handling as loginPlatformOnly, but it goes through token2user and
        // also passes the auth action.
        disposable = loginRepository.token2user(extra, mAuthAction)
                .subscribe(user -> {
                    if (!GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
                        userSession.login(user);
                        GraphProvider.combinationGraph().provideIWallet().syncWithoutAntispam();
                        authCallback.monitor(true, null);
                    }
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    if (error instanceof LoginException) {
                        try {
                            LoginException loginError = (LoginException) error;
                            JSONObject extra2 = new JSONObject();
                            extra2.put("tt_logid", loginError.getLogId());
                            extra2.put("url", loginError.getUrl());
                            extra2.put("error_source", loginError.getType());
                            authCallback.onError(loginError, loginError.getErrorCode() + "", extra2);

                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.login.auth.AuthorizeActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Injection must finish before onResume uses authManager; each activity builds its own
        // component.
        DaggerLoginComponent.builder().build().inject(this);
        Intent intent = getIntent();
        // A full-screen container (-1 is MATCH_PARENT) in the given color serves as the only
        // content behind the progress dialog.
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(getResources().getColor(R.color.b9j));
        layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        setContentView(layout);
        mPlatformName = intent.getStringExtra("platform");
        // Falls back to 2 when the extra is missing.
        mAuthAction = intent.getIntExtra("auth_action", 2);
        loginInfo = intent.getParcelableExtra("BUNDLE_LOGIN_INFO");
        if (loginInfo == null) {
            loginInfo = ILogin.LoginInfo.EMPTY;
        }
        ActivityAgent.onTrace("com.ss.android.ugc.login.auth.AuthorizeActivity", "onCreate", false);
    }

    /**
     * Mutates the SDK's map by adding platform and platform_app_id, then drops any earlier
     * request. With the age gate on and action 2 it calls platformLoginOnly. Otherwise it calls
     * token2user; for example, the age gate on with reauthorize (action 1) still takes the token
     * path.
     */
    void doLogin(HashMap<String, String> params) {
        params.put("platform", mPlatformName);
        params.put("platform_app_id", ThirdPlatformProvider.getPlatformId(mPlatformName));
        releaseDisposable();
        if (LoginSettings.ENABLE_AGE_GATE.getValue() && mAuthAction == 2) {
            loginPlatformOnly(params);
        } else {
            loginWithToken(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set here as well as in onResume, so a result delivered to a recreated instance does not
        // restart authorization in the onResume that follows.
        firstResume = false;
        authManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns silently on a null fragment, a detached fragment or an empty platform, and always
     * requests action 2. A negative requestCode starts the activity without expecting a result.
     */
    public static void callLogin(Fragment fragment, String platformname, final int requestCode) {
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(platformname)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), AuthorizeActivity.class);
        intent.putExtra("platform", platformname);
        intent.putExtra("auth_action", 2);
        if (requestCode >= 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    /**
     * Maps isReauthorize to action 1, otherwise 2. Unlike callLogin, it performs no null or empty
     * checks.
     */
    public static void newInstance(final Activity activity, String platformname, final int requestCode, boolean isReauthorize) {
        Intent intent = new Intent(activity, AuthorizeActivity.class);
        intent.putExtra("platform", platformname);
        intent.putExtra("auth_action", isReauthorize ? 1 : 2);
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Fragment form of the method above, also without guards; fragment.getActivity() is used as
     * the intent's context.
     */
    public static void newInstance(final Fragment fragment, String platformname, final int requestCode, boolean isReauthorize) {
        Intent intent = new Intent(fragment.getActivity(), AuthorizeActivity.class);
        intent.putExtra("platform", platformname);
        intent.putExtra("auth_action", isReauthorize ? 1 : 2);
        if (requestCode >= 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    /**
     * The only launcher that guards its input and also passes the login info used for analytics.
     */
    public static void newInstance(final Fragment fragment, String platformname, final int requestCode,
                                   boolean isReauthorize, ILogin.LoginInfo loginInfo) {
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(platformname)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), AuthorizeActivity.class);
        intent.putExtra("platform", platformname);
        intent.putExtra("auth_action", isReauthorize ? 1 : 2);
        intent.putExtra("BUNDLE_LOGIN_INFO", loginInfo);
        if (requestCode >= 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only adds trace markers around the default behavior.
        ActivityAgent.onTrace("com.ss.android.ugc.login.auth.AuthorizeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
