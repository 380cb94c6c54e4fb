/*
 * Handles a user ban by forcing logout and showing the ban notice. handleApiBanned takes one of
 * two paths. When the build is international, the complaint details are incomplete or no activity
 * is current, it logs out at once through onForceToLogin and shows the alert or prompts once
 * MainActivity next resumes. Otherwise it posts a dialog to the main thread that offers an appeal
 * or logout. onForceToLogin marks the user banned, runs the session logout, brings MainActivity to
 * the top and then calls the optional callback.
 */
package com.ss.android.ugc.live.session;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.jsbridge.SelfPunishManager;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class BanLogoutHandler {
    /**
     * Runs after logout succeeds, after MainActivity has been started if an activity was current.
     */
    public interface LogoutCallback {
        void onLogOut();
    }

    public static void onForceToLogin(boolean banUser, String toastMsg, String source) {
        onForceToLogin(banUser, toastMsg, source, null);
    }

    /**
     * Returns at once when response is null; a null complaint is allowed but leads only to the
     * immediate-logout path.
     */
    public static void handleApiBanned(JSONObject response, JSONObject complaint, String selfComplainUrl) {
        final String nickname;
        final String banReason;
        final long banTime;
        final String banTimeStr;
        final boolean hasComplaint;

        if (response == null) {
            return;
        }
        if (complaint != null) {
            nickname = complaint.optString("nickname", "");
            banReason = complaint.optString("ban_reason", "");
            banTime = complaint.optLong("ban_time", 0);
            banTimeStr = complaint.optString("ban_time_str", "");
            // All four complaint fields must be set for the appeal dialog; for example, a ban_time
            // of 0 or an empty nickname sends the handler to the logout path.
            hasComplaint = !TextUtils.isEmpty(banReason) && !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty
                    (banTimeStr) && banTime != 0;
        } else {
            nickname = "";
            banReason = "";
            banTimeStr = "";
            banTime = 0;
            hasComplaint = false;
        }
        ActivityMonitor monitor = GraphProvider.depends().activityMonitor();
        final String prompts = response.optString("prompts", "");
        final String alert = response.optString("alert", "");
        if (AppConfig2.IS_I18N || !hasComplaint || monitor.currentActivity() == null) {
            BanLogoutHandler.onForceToLogin(true, prompts, "code_user_banned", new LogoutCallback() {
                // Holds the subscription so the subscriber can dispose it from inside its own
                // callbacks.
                Disposable disposable;

                @Override
                public void onLogOut() {
                    // Only a resume of MainActivity passes the filter, so the notice appears on
                    // the screen that onForceToLogin has just brought to the top.
                    disposable = monitor.activityStatus()
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(activityEvent -> activityEvent.isResume()
                                    && activityEvent.activity.get() instanceof MainActivity)
                            .subscribe(activityEvent -> {
                                Activity act = monitor.currentActivity();
                                if (act != null) {
                                    // optString returns an empty string for a missing key, so
                                    // ban_popup is logged exactly when the dialog branch below
                                    // runs.
                                    if (!"".equals(response.optString("alert"))) {
                                        EventLogger.onEventV3("ban_popup", null);
                                    }
                                    if (!TextUtils.isEmpty(alert)) {
                                        // A non-empty alert wins and is shown as a dialog; prompts
                                        // are toasted only when there is no alert.
                                        AlertDialog d = new AlertDialog.Builder(act)
                                                .setTitle(R.string.ku6)
                                                .setMessage(alert)
                                                .setPositiveButton(R.string.jml, null).create();
                                        d.show();
                                        d.setOnDismissListener(dialog -> SelfPunishManager.inst().afterSelfPunish());
                                    } else if (!TextUtils.isEmpty(prompts)) {
                                        IESUIUtils.displayToast(act, prompts);
                                    }
                                }
                                // Disposing after the first matching event keeps later resumes
                                // from showing the notice again; afterSelfPunish runs whether or
                                // not a notice was shown.
                                if (null != disposable) {
                                    disposable.dispose();
                                }
                                SelfPunishManager.inst().afterSelfPunish();
                            }, throwable -> {
                                // On a stream error the subscription is dropped in the same way
                                // and afterSelfPunish still runs.
                                if (null != disposable) {
                                    disposable.dispose();
                                }
                                SelfPunishManager.inst().afterSelfPunish();
                            });
                }
            });
        } else {
            // Posting to the main looper builds and shows the dialog on the UI thread, whatever
            // thread this method runs on.
            Handler handler = new Handler(Looper.getMainLooper());
            final String msg = response.optString("message", "");
            // The text falls back from alert to prompts to message; for example, an empty alert
            // with prompts "x" shows "x", and with both empty the server message is shown.
            final String dialogMessage = TextUtils.isEmpty(alert) ? (TextUtils.isEmpty(prompts) ? msg : prompts) : alert;
            handler.post(() -> {
                // The current activity is read when the posted task runs, not when it was queued.
                AlertDialog dialog = new AlertDialog.Builder(monitor.currentActivity())
                        .setTitle(R.string.j63)
                        .setMessage(dialogMessage)
                        .setNegativeButton(R.string.iux, (dialogInterface, which) -> BanLogoutHandler
                                .onForceToLogin(true, prompts, "code_user_banned"))
                        .setPositiveButton(R.string.ipq, (dialogInterface, which) -> {
                            // With no self-complaint URL, the generic complaint page opens with
                            // the ban details as extras; with one, that URL becomes the data of
                            // the self-complaint route's Intent.
                            if (TextUtils.isEmpty(selfComplainUrl)) {
                                SmartRouter.buildRoute(monitor.currentActivity(), "//complain")
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_NICK", nickname)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_REASON", banReason)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_TIME", banTime)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_TIME_STR", banTimeStr)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_PROMPTS", prompts)
                                        .open();
                            } else {
                                Intent router = SmartRouter.buildRoute(monitor.currentActivity(), "//self_complain").buildIntent();
                                IntentUriHelper.setDataCompat(router, Uri.parse(selfComplainUrl));
                                Activity activity = monitor.currentActivity();
                                if (activity != null) {
                                    activity.startActivity(router);
                                }
                            }
                        }).create();
                dialog.show();
                // Cancelling the dialog, for example with the back button, also forces the banned
                // logout.
                dialog.setOnCancelListener(dialogInterface -> onForceToLogin(true, prompts, "code_user_banned"));
                // afterSelfPunish runs on every dismissal, including after either button.
                dialog.setOnDismissListener((dialogInterface) -> SelfPunishManager.inst().afterSelfPunish());
            });
        }
    }

    public static void onForceToLogin(boolean banUser, String toastMsg, String source, LogoutCallback logoutCallback) {
        // The banned flag and its message are stored before the logout request starts.
        if (banUser) {
            GraphProvider.combinationGraph().provideIUserManager().setBanned(true, toastMsg);
        }
        // Logout errors are ignored, so neither the MainActivity restart nor the callback runs
        // when logout fails.
        GraphProvider.combinationGraph().provideIUserSession().logout(source)
                .subscribe(aBoolean -> {
                            ActivityMonitor monitor = GraphProvider.depends().activityMonitor();
                            if (monitor.currentActivity() != null) {
                                Intent intent = new Intent(monitor.currentActivity(),
                                        MainActivity.class);
                                // CLEAR_TOP finishes any activities above an existing MainActivity
                                // so that it comes to the front.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                monitor.currentActivity().startActivity(intent);
                            }
                            if (logoutCallback != null) {
                                logoutCallback.onLogOut();
                            }
                        },
                        (Throwable throwable) -> {
                        });

    }
}
