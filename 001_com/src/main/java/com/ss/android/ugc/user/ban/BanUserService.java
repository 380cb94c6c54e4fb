/*
 * Handles a banned account by asking a punish endpoint for a self-complaint URL, showing a ban
 * dialog or toast, and forcing logout with a return to the main screen. doSelfPunish fetches the
 * URL, getSelfPunishUrl extracts it from the raw response, and the two handleApiBanned overloads
 * choose between a dialog that offers a complaint route and a forced logout through
 * onForceToLogin. The shared punishInProgress flag lets only one punish request start at a time.
 * doSelfPunish sets it, and afterSelfPunish clears it; afterSelfPunish is called from dialog
 * dismissals and the post-logout callback. Dialogs are posted to the main looper and built over
 * whatever activity ActivityMonitor reports as current at that moment.
 */
package com.ss.android.ugc.user.ban;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IBanUserService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class BanUserService implements IBanUserService {
    /**
     * Set while a punish request and its follow-up UI are pending. While it is true, doSelfPunish
     * starts no new request, and only afterSelfPunish resets it.
     */
    private AtomicBoolean punishInProgress = new AtomicBoolean(false);

    @Override
    public void afterSelfPunish() {
        // Clears the guard so the next doSelfPunish call can send a request. Some flows reach this
        // more than once, which does no harm because it only ever writes false.
        punishInProgress.set(false);
    }

    @Override
    public String getSelfPunishUrl(String json) {
        try {
            // Expects the fields to sit inside a data object. Malformed JSON or a missing data
            // object throws and falls through to the empty result below.
            JSONObject data = new JSONObject(json).getJSONObject("data");
            int code = data.optInt("error_code");
            // Only error code 31000 carries a URL. For example,
            // {"data":{"error_code":31000,"target_url":"u"}} yields "u". Any other code, or a
            // missing error_code (optInt gives 0), yields "".
            if (31000 == code) {
                String targetUrl = data.optString("target_url");
                return TextUtils.isEmpty(targetUrl) ? "" : targetUrl;
            }
        } catch (Exception ignored) {}
        return "";
    }

    @Override
    public void tryAutoUnbannedAccount(Map<String, String> data, int requestCode) {
        // Runs only outside the I18N build; otherwise the call does nothing. It reads the ban
        // fields from the map, then requests the punish URL. The map values go to the
        // seven-argument handleApiBanned together with that URL, or with "" when the request
        // fails.
        if (!AppConfig2.IS_I18N) {
            String nickName = data.get("ban_user_nick_name");
            String reason = data.get("ban_reason");
            String userIdentity = data.get("ban_sec_info");
            String alert = data.get("ban_description");
            String rawSource = data.get("key_login_source");
            // A missing or empty login source becomes "0", so Integer.valueOf below is never
            // handed an empty string.
            String source = TextUtils.isEmpty(rawSource) ? "0" : rawSource;
            doSelfPunish(jsonData -> {
                        handleApiBanned(nickName, reason, requestCode, userIdentity, alert, Integer.valueOf(source), jsonData);
                    },
                    jsonData -> {
                        handleApiBanned(nickName, reason, requestCode, userIdentity, alert, Integer.valueOf(source), "");
                    },
                    userIdentity);
        }
    }

    @Override
    public void onForceToLogin(boolean showBanned, String prompts, String reason) {
        // Same as the four-argument form without a callback, so nothing runs after logout beyond
        // the navigation to main.
        onForceToLogin(showBanned, prompts, reason, null);
    }

    @Override
    public void doSelfPunish(Consumer<String> success, Consumer<String> fail, String encryptedId) {
        // Both callbacks are required. If either is null, the call returns silently without
        // touching the guard.
        if (success == null || fail == null) {
            return;
        }

        // With no id given, this falls back to the signed-in user's encrypted id from the user
        // center, which may itself be empty.
        if (TextUtils.isEmpty(encryptedId)) {
            encryptedId = GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId();
        }

        // Only the caller that flips the guard from false to true sends the request. Repeated or
        // concurrent calls are dropped, and their callbacks never run, until afterSelfPunish
        // resets the flag.
        if (punishInProgress.compareAndSet(false, true)) {
            final String rcBaseUrl = "https://api.example";
            Single<String> single = GraphProvider.binding(NetworkComponent.class).retrofitFactory().get(rcBaseUrl).create(PunishApi.class).getPunishInfo(AppConfig2.AID, encryptedId);
            // On success, the extracted URL (possibly "") goes to success; on any error, "" goes
            // to fail. No scheduler is set here, so both callbacks run on whatever thread the
            // Single emits on.
            single.subscribe(response -> success.accept(getSelfPunishUrl(response)), throwable -> fail.accept(""));
        }
    }

    @Override
    public void handleApiBanned(JSONObject data, JSONObject userBanInfo, String punishUrl) {
        // Without the response data there is nothing to show, so the call is ignored.
        if (data == null) {
            return;
        }

        boolean rawHasBanInfo = false;
        String rawNickName = "";
        String rawReason = "";
        long rawBanTime = 0;
        String rawBanTimeStr = "";
        if (userBanInfo != null) {
            rawNickName = userBanInfo.optString("nickname", "");
            rawReason = userBanInfo.optString("ban_reason", "");
            rawBanTime = userBanInfo.optLong("ban_time", 0);
            rawBanTimeStr = userBanInfo.optString("ban_time_str", "");
            // A full ban record needs a reason, a nickname, a time string and a nonzero time. If
            // any is missing, the dialog branch below is skipped.
            rawHasBanInfo = !TextUtils.isEmpty(rawReason) && !TextUtils.isEmpty(rawNickName) && !TextUtils.isEmpty(rawBanTimeStr) && rawBanTime != 0;
        }

        ActivityMonitor activityMonitor = GraphProvider.depends().activityMonitor();
        String prompts = data.optString("prompts", "");
        String alert = data.optString("alert", "");
        // Falls back to forced logout in the I18N build, when the ban record is incomplete, or
        // when there is no activity to host a dialog.
        if (AppConfig2.IS_I18N || !rawHasBanInfo || activityMonitor.currentActivity() == null) {
            onForceToLogin(true, prompts, "code_user_banned", new CallBack() {
                Disposable disposable;

                @Override
                public void onLogOut() {
                    // Navigation to main after logout is asynchronous, so this waits for a resume
                    // of an activity whose name contains MainActivity before showing anything. The
                    // subscription disposes itself after handling that first matching event.
                    disposable = activityMonitor.activityStatus()
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(event -> event.isResume() && event.activity.get() != null && event.activity.get().toString().contains("MainActivity"))
                            .subscribe(event -> {
                                        Activity activity = activityMonitor.currentActivity();
                                        if (activity != null) {
                                            String alert1 = data.optString("alert");
                                            // Logs a ban_popup event whenever the response carried
                                            // any alert text.
                                            if (!"".equals(alert1)) {
                                                EventLogger.onEventV3("ban_popup",null);
                                            }

                                            // A non-empty alert wins and is shown as a dialog.
                                            // Otherwise non-empty prompts are shown as a toast,
                                            // and with both empty nothing is shown.
                                            if (!TextUtils.isEmpty(alert)) {
                                                AlertDialog dialog = new AlertDialog.Builder(activity)
                                                        .setTitle(R.string.ku6)
                                                        .setMessage(alert)
                                                        .setPositiveButton(R.string.k47, null)
                                                        .create();
                                                dialog.show();
                                                dialog.setOnDismissListener(dismissedDialog -> afterSelfPunish());
                                            } else if (!TextUtils.isEmpty(prompts)) {
                                                IESUIUtils.displayToast(activity, prompts);
                                            }
                                        }

                                        if (disposable != null) {
                                            disposable.dispose();
                                        }
                                        // The guard is released right after showing, even while
                                        // the alert dialog is still open.
                                        afterSelfPunish();
                                    }, e -> {
                                        if (disposable != null) {
                                            disposable.dispose();
                                        }
                                        // An error on the activity stream still releases the
                                        // guard, so later punish requests are not blocked.
                                        afterSelfPunish();
                                    }
                            );
                }
            });
        } else {
            // Copies into effectively-final locals so the lambdas below can capture them.
            String finalNickName = rawNickName;
            String finalReason = rawReason;
            long finalBanTime = rawBanTime;
            String finalBanTimeStr = rawBanTimeStr;
            String banMessage = data.optString("message", "");
            // alert first, then prompts, then the plain message
            String fucking_ban_desc = TextUtils.isEmpty(alert) ? prompts : alert;
            // Example: with alert empty and prompts "P", the message is "P". With both empty, the
            // message field is used, or "" if that is missing too.
            if (TextUtils.isEmpty(fucking_ban_desc)) {
                fucking_ban_desc = banMessage;
            }
            final String message = fucking_ban_desc;

            // Posted to the main looper so the dialog is built on the UI thread whatever thread
            // called this. The current activity is read again when the post runs.
            new Handler(Looper.getMainLooper()).post(() -> {
                AlertDialog dialog = new AlertDialog.Builder(activityMonitor.currentActivity())
                        .setTitle(R.string.d6q)
                        .setMessage(message)
                        .setNegativeButton(R.string.iux, (dialog1, which) -> {
                            // The negative button gives up and forces logout, with prompts as the
                            // ban text.
                            onForceToLogin(true, prompts, "code_user_banned");
                        })
                        .setPositiveButton(R.string.d6o, (dialog1, which) -> {
                            // Without a punish URL, the complaint screen opens with the ban record
                            // as extras. With a URL, the self-complaint route opens with the URL
                            // as intent data.
                            if (TextUtils.isEmpty(punishUrl)) {
                                SmartRouter.buildRoute(activityMonitor.currentActivity(), "//complain")
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_NICK", finalNickName)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_REASON", finalReason)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_TIME", finalBanTime)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_TIME_STR", finalBanTimeStr)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_PROMPTS", prompts)
                                        .open();
                            } else {
                                Intent intent = SmartRouter.buildRoute(activityMonitor.currentActivity(), "//" + "self_complain").buildIntent();
                                // Goes through IntentDataHelper, so on newer platform versions the
                                // data may become a file-provider URI.
                                IntentDataHelper.setIntentData(intent, Uri.parse(punishUrl));
                                Activity activity = activityMonitor.currentActivity();
                                // The activity may have gone away since the dialog was shown, in
                                // which case the start is skipped.
                                if (activity != null) {
                                    activity.startActivity(intent);
                                }
                            }
                        })
                        .create();
                dialog.show();
                // Cancelling by back press or an outside touch also forces logout, like the
                // negative button.
                dialog.setOnCancelListener(dialog1 -> {
                    onForceToLogin(true, prompts, "code_user_banned");
                });
                dialog.setOnDismissListener(dialogInterface -> {
                    // Dismissal releases the punish guard.
                    afterSelfPunish();
                });
            });
        }
    }

    @Override
    public void onForceToLogin(boolean showBanned, String prompts, String reason, CallBack callBack) {
        if (showBanned) {
            // Before logging out, records the banned flag and the prompt text in the user manager.
            GraphProvider.combinationGraph().provideIUserManager().setBanned(true, prompts);
        }
        // Logs out with the given reason. On completion, if an activity is showing, it routes to
        // main with FLAG_ACTIVITY_CLEAR_TOP so activities above main are finished, then runs the
        // callback. A logout error is swallowed, and the callback is not called.
        GraphProvider.combinationGraph().provideIUserSession().logout(reason).subscribe(gotoLogin -> {
            ActivityMonitor activityMonitor = GraphProvider.depends().activityMonitor();
            if (activityMonitor.currentActivity() != null) {
                Intent intent = SmartRouter.buildRoute(activityMonitor.currentActivity(), "//main").buildIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activityMonitor.currentActivity().startActivity(intent);
            }
            if (callBack != null) {
                callBack.onLogOut();
            }
        }, throwable -> {});
    }

    @Override
    public void handleApiBanned(String nickName, String reason, int banTime, String secInfo, String alert, int requestCode, String punishUrl) {
        // Does nothing in the I18N build.
        if (AppConfig2.IS_I18N) {
            return;
        }
        // A dialog needs a nickname, a reason and a nonzero ban time. Otherwise, or when there is
        // no current activity, a generic toast is shown instead.
        boolean hasBanInfo = !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(reason) && banTime != 0;

        ActivityMonitor activityMonitor = GraphProvider.depends().activityMonitor();
        if (hasBanInfo && activityMonitor.currentActivity() != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                AlertDialog dialog = new AlertDialog.Builder(activityMonitor.currentActivity())
                        .setTitle(R.string.d6q)
                        .setMessage(alert)
                        .setNegativeButton(R.string.iux, (dialog1, which) -> {
                            // With request code 108, declining keeps the session. Any other code
                            // forces logout, with reason as the ban text.
                            if (requestCode != 108) {
                                onForceToLogin(true, reason, "code_user_banned");
                            }
                        })
                        .setPositiveButton(R.string.d6o, (dialog1, which) -> {
                            // Same routing as the JSON overload, but the complaint extras carry
                            // only the nickname, reason and time.
                            if (TextUtils.isEmpty(punishUrl)) {
                                SmartRouter.buildRoute(activityMonitor.currentActivity(), "//complain")
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_NICK", nickName)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_REASON", reason)
                                        .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_TIME", banTime)
                                        .open();
                            } else {
                                Intent intent = SmartRouter.buildRoute(activityMonitor.currentActivity(), "//" + "self_complain").buildIntent();
                                IntentDataHelper.setIntentData(intent, Uri.parse(punishUrl));
                                Activity activity = activityMonitor.currentActivity();
                                if (activity != null) {
                                    activity.startActivity(intent);
                                }
                            }

                        })
                        .create();
                dialog.show();
                dialog.setOnCancelListener(dialog1 -> {
                    // 这里真的被ban了，所以要登出
                    if (requestCode != 108) {
                        onForceToLogin(true, reason, "code_user_banned");
                    }
                });
                dialog.setOnDismissListener(dialogInterface -> {
                    // Dismissal releases the punish guard whichever way the dialog closed.
                    afterSelfPunish();
                });
            });
        } else {
            ActivityMonitor currentActivityMonitor = GraphProvider.depends().activityMonitor();
            // Shows the toast only when an activity exists. This branch does nothing else, so no
            // logout happens and the punish guard is left as it is.
            if (currentActivityMonitor.currentActivity() != null) {
                String message;
                message = ResourceUtils.getString(R.string.d6p);
                IESUIUtils.displayToast(currentActivityMonitor.currentActivity(), message);
            }
        }
    }

    /**
     * Retrofit interface for the punish lookup. The body comes back as a raw string, which
     * getSelfPunishUrl parses.
     */
    interface PunishApi {

        @GET("/punish/toast_info")
        Single<String> getPunishInfo(@Query("aid") int aid, @Query("encrypted_id") String encryptedId);
    }

}
