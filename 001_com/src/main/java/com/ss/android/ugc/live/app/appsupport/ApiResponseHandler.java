/*
 * Inspects each API response body and reacts to particular status codes: it shows a force-update
 * dialog, runs the ban flow, opens an anti-cheating login, logs out on session expiry, starts SMS
 * verification, or asks the visitor manager to bind an account. It also appends the app's version
 * code to request URLs through the injected AppContext. UI work targets the current activity from
 * the activity monitor and runs only when that activity is an active AbsActivity. The updateDialog
 * and loginShow fields keep a second force-update dialog or anti-cheating login from opening while
 * one is already up.
 */
package com.ss.android.ugc.live.app.appsupport;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.api.ApiRequestHandler;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.jsbridge.SelfPunishManager;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.analytics.MonitorBuilder;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.ILogin$Callback$$CC;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys$$CC;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.session.BanLogoutHandler;

import dagger.Lazy;

import org.json.JSONObject;

public class ApiResponseHandler implements ApiRequestHandler {
    private Lazy<ActivityMonitor> activityMonitorLazy;
    /**
     * Supplies the version code that filterRequestUrl appends.
     */
    private Lazy<AppContext> appInfoLazy;
    public Lazy<IAppUpdater> appUpdater;
    /**
     * Kept across calls so later force-update prompts reuse one dialog; it is set back to null
     * only by the cancel button.
     */
    AlertDialog updateDialog;

    public ApiResponseHandler(Lazy<ActivityMonitor> activityMonitor, Lazy<AppContext> appInfo,
        Lazy<IAppUpdater> appUpdater) {
        this.activityMonitorLazy = activityMonitor;
        this.appInfoLazy = appInfo;
        this.appUpdater = appUpdater;
    }

    /**
     * Shows a non-cancelable force-update dialog with the server's message on the current
     * activity. It does nothing when the message is empty, when there is no current activity, when
     * the activity is not an active AbsActivity, or when the dialog is already showing.
     */
    protected void showForceUpdatePopup(final String message) {
        final Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
        if (activity == null || !(activity instanceof AbsActivity)) {
            return;
        }

        if (!TextUtils.isEmpty(message) && ((AbsActivity)activity).isActive() && (this.updateDialog == null || !this.updateDialog
            .isShowing())) {

            // The checks above run on the caller's thread, while building and showing the dialog
            // happen on the UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // A dialog from an earlier prompt is reused, so its message stays the one from
                    // the prompt that first created it.
                    if (updateDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.kub);
                        // The positive button gets no listener here because its real handler is
                        // attached after show(). The negative button logs the cancel, broadcasts
                        // the exit_app action locally and clears the field, so the next prompt
                        // builds a new dialog.
                        builder.setMessage(message).setPositiveButton(R.string.jcz, (DialogInterface.OnClickListener)null).setNegativeButton(R.string.iux, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                EventLogger.onEvent(activity, "force_update_popup", "cancel");
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.ss.android.common.app.action.exit_app"));
                                ApiResponseHandler.this.updateDialog = null;
                            }
                        });
                        updateDialog = builder.create();
                        // Because it is not cancelable, only the two buttons act on it.
                        updateDialog.setCancelable(false);
                    }

                    if (updateDialog != null) {
                        EventLogger.onEvent(activity, "force_update_popup", "show");
                        updateDialog.show();
                        // The button exists only after show(), so the confirm listener is attached
                        // here on every show; -1 is the same constant as
                        // DialogInterface.BUTTON_POSITIVE. Confirm logs the event and passes the
                        // activity to the app updater's force-update call.
                        updateDialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
                            public void ApiHookImpl$2$2__onClick$___twin___(View v) {
                                EventLogger.onEvent(activity, "force_update_popup", "confirm");
                                appUpdater.get().apiForceUpdate(activity);
                            }
                            // Routes through ClickLancetHook, which runs the twin method above and
                            // then logs the view click.
                            public void onClick(View view) {
                                ClickLancetHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
                            }
                        });
                    }

                }
            });
        }
    }

    public String filterRequestUrl(String url) {
        int index = url.indexOf("?");
        String paramFlag = index > 0?"&":"?";
        url = url + paramFlag + "live_sdk_version=" + this.appInfoLazy.get().getVersionCode();
        return url;
    }

    /**
     * Runs only for a logged-in user. It shows the server's prompt, or a fallback string when data
     * is null or the prompt is empty, then logs out with reason code_session_expire and ignores
     * both the result and any error.
     */
    private void handleSessionExpired(JSONObject data) {
        if (GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
            String dialogMessage;
            if (data == null) {
                dialogMessage = "";
            } else {
                dialogMessage = data.optString("prompts");
            }
            if (TextUtils.isEmpty(dialogMessage)) {
                dialogMessage = ResourceUtils.getString(R.string.jso);
            }
            UIUtils.displayToast(ResourceUtils.getContext(), dialogMessage);
            GraphProvider.combinationGraph().provideIUserSession().logout("code_session_expire").subscribe(b -> {
            }, NoOpConsumer.INSTANCE);
        }
    }

    /**
     * Set when this class opens an anti-cheating login and reset by the success and cancel
     * callbacks; while it is true, no further login is opened.
     */
    public boolean loginShow;

    /**
     * Opens the login flow for a logged-out user on an active AbsActivity. The same source goes
     * into four bundle keys, and an empty source becomes "anti-cheating".
     */
    private void showLoginForAntiCheating(String source) {
        if (!loginShow && !GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
            Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
            if (activity == null || !(activity instanceof AbsActivity)) {
                return;
            }
            if (((AbsActivity) activity).isActive()) {
                loginShow = true;
                if (TextUtils.isEmpty(source)) {
                    source = "anti-cheating";
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("enter_from", source);
                mBundle.putString("source", source);
                mBundle.putString("v3_source", source);
                mBundle.putString("v1_source", source);
                mBundle.putString("action_type", "anti-cheating");
                ILogin.LoginInfo info = ILogin.LoginInfo.builder(0)
                        .extraInfo(mBundle)
                        .promptImg(CoreSettingKeys$$CC.getLoginImageForHomeUpperRight$$STATIC$$())
                        .promptMsg(CoreSettingKeys$$CC.getLoginPromptForHomeUpperRight$$STATIC$$()).build();
                // onError and the two-argument onSuccess hand off to the interface's default
                // implementations.
                GraphProvider.combinationGraph().provideILogin().login(((AbsActivity) activity), new ILogin.Callback() {
                    @Override
                    public void onSuccess(IUser user) {
                        loginShow = false;
                    }

                    @Override
                    public void onCancel() {
                        loginShow = false;
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        ILogin$Callback$$CC.onError(this, bundle);
                    }

                    @Override
                    public void onSuccess(IUser user, Bundle bundle) {
                        ILogin$Callback$$CC.onSuccess(this, user, bundle);
                    }
                }, info);
            }
        }
    }

    /**
     * When extra is null, the optString call throws and encryptId stays empty. The self-punish
     * step runs first, and BanLogoutHandler then receives its content on success or an empty
     * string on failure, so the ban flow goes ahead either way.
     */
    private void handleApiBanned(JSONObject data, JSONObject extra) {
        String encryptId = "";
        try {
            encryptId = extra.optString("encrypted_id");
        } catch (Exception e) {
        }
        SelfPunishManager.inst().doSelfPunish(
                (content) -> BanLogoutHandler.handleApiBanned(data, extra, content),
                (failure) -> BanLogoutHandler.handleApiBanned(data, extra, ""),
                encryptId);
    }

    /**
     * Empty responses are skipped. Any parse or handler exception is caught here, so no error
     * reaches the caller. A missing status_code reads as 0 and ends up at the visitor-manager
     * check.
     */
    public void onResponse(String url, String response) {
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.optInt("status_code");
                if (statusCode == 10012) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        showForceUpdatePopup(data.optString("prompts"));
                    }
                } else if (statusCode == 20006) {
                    // The full response body is logged before the ban flow, and that flow runs
                    // only when AppInfo.I18N is false.
                    MonitorBuilder.sendComonLog("hotsoon_user_exception", "banned called " + response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONObject extra = jsonObject.optJSONObject("extra");
                    if (!AppInfo.I18N) {
                        handleApiBanned(data, extra);
                    }
                } else if (statusCode == 90151) {
                    JSONObject extra = jsonObject.optJSONObject("extra");
                    // When extra exists but has no source, getString throws, the catch below
                    // absorbs it and no login is shown; when extra itself is missing, an empty
                    // source is passed.
                    showLoginForAntiCheating(extra != null?extra.getString("source"):"");
                } else {
                    // handle session expired error
                    if (statusCode == 20003) {
                        handleSessionExpired(jsonObject.optJSONObject("data"));
                    } else if (statusCode == 40102 || statusCode == 40103) {
                        // Both codes hand the code and the request URL to the risk manager's SMS
                        // verification.
                        GraphProvider.combinationGraph().provideILoginRiskManager().verifySms(statusCode, url);
                    } else {
                        // Every other code, including 0, goes to the visitor manager, which
                        // decides whether an account bind is needed.
                        if (GraphProvider.combinationGraph().provideIVisitorManager().needVisitorBindAccount(statusCode)) {
                            GraphProvider.combinationGraph().provideIVisitorManager().bindAccount();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }

}
