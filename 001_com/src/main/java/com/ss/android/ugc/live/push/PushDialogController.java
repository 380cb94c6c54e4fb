/*
 * Decides whether to ask the user to turn on push notifications, and shows that prompt as a
 * fragment on the given activity. The check uses remote settings, the notification permission, and
 * a "push_dialog_record" preferences file that holds the last show time and a rejection count. If
 * the check passes, the show time is saved and one dialog is shown: a comment-style dialog, a
 * plain tips dialog, or, when the high-intimacy setting is on, a dialog listing friends that are
 * fetched asynchronously. That async result comes back through handleMsg, which uses the source,
 * position, tips and activity stored by the check call.
 */
package com.ss.android.ugc.live.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.push.PushHandler;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.main.permission.push.PermissionUtils;
import com.ss.android.ugc.live.push.intimacy.IntimacyFriendsApi;
import com.ss.android.ugc.live.push.ui.CommentPushOpenTipsDialog;
import com.ss.android.ugc.live.push.ui.PushOpenNewTipsDialog;
import com.ss.android.ugc.live.push.ui.PushOpenTipsDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PushDialogController implements PushHandler.IHandler {
    /**
     * PushHandler routes incoming messages back to handleMsg through the IHandler interface.
     */
    private Handler handler = new PushHandler(this);
    private PushOpenTipsDialog dialog;
    private String tips;
    /**
     * A weak reference, so a pending friends request does not keep the activity alive; if the
     * activity has been collected, showDialog does nothing.
     */
    private WeakReference<FragmentActivity> activityRef;
    private String source;
    /**
     * Only checkAndShowGuide assigns this field.
     */
    private String position;

    private PushOpenTipsDialog createCommentDialog() {
        return new CommentPushOpenTipsDialog();
    }

    /**
     * Used when the friends request fails or returns no users; shows the plain tips dialog
     * instead.
     */
    private void showFallbackDialog() {
        dialog = createDialog(false);
        showDialog();
    }

    private void showDialog() {
        // When the activity is gone, nothing is shown and no event is logged.
        if (activityRef != null && activityRef.get() != null) {
            dialog.setPosition(position);
            // Source doubles as the fragment tag. commitAllowingStateLoss lets the add go through
            // even after the activity has saved its state, where a normal commit would throw.
            activityRef.get().getSupportFragmentManager().beginTransaction().add(dialog, source).commitAllowingStateLoss();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("enter_from", source);
            paramsMap.put("_staging_flag", "1");
            paramsMap.put("label", "show");
            paramsMap.put("source", source);
            EventLogger.onEventV3("push_cue_popup_show", paramsMap);
            JSONObject mobData = new JSONObject();
            try {
                mobData.put("source", source);
                mobData.put("_staging_flag", 1);
                mobData.put("enter_from", source);
            } catch (Exception e) {
                // If the JSON cannot be built, the event is still sent, but with null extra data.
                mobData = null;
            }
            EventLogger.onEvent(activityRef.get(), "push_cue_popup", "show", 0L, 0L, mobData);
        }
    }

    /**
     * The high-intimacy dialog takes a user list instead of tips text, so tips are applied only to
     * the plain dialog.
     */
    private PushOpenTipsDialog createDialog(boolean isHighIntimacy) {
        PushOpenTipsDialog dialog;
        if (isHighIntimacy) {
            dialog = new PushOpenNewTipsDialog();
        } else {
            dialog = new PushOpenTipsDialog();
            dialog.setTips(tips);
        }

        return dialog;
    }

    /**
     * Raises the stored rejection count by one. Once the count reaches PUSH_POPUP_DENY_THRESHOLD,
     * shouldShowGuide switches to the longer candidate interval.
     */
    public static void updateRejectedTimes(Context context) {
        SharedPrefHelper sp = SharedPrefHelper.from(context, "push_dialog_record");
        int count = sp.getInt("rejected_times", 0);
        sp.putEnd("rejected_times", count + 1);

    }

    @Override
    public void handleMsg(Message msg) {
        // Only what == 1 is handled, matching the 1 that checkAndShowGuide passes to
        // getUserIntimacyFriends.
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof Exception) {
                    showFallbackDialog();
                } else {
                    try {
                        // If obj is not a List, the cast throws, and the catch below falls back to
                        // the plain dialog.
                        List result = (List) msg.obj;
                        if (!CollectionUtils.isEmpty(result) && result.size() >= 1) {
                            dialog = createDialog(true);
                            dialog.setUserList(result);
                            showDialog();
                        } else {
                            showFallbackDialog();
                        }
                    } catch (Throwable throwable) {
                        showFallbackDialog();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns false when the feature is off or the permission is already granted. On the first run
     * neither record exists, so both are written and true is returned. Example: default freq 10
     * and rejected_times 2, which meets threshold 2, so freq becomes 30; with a last show 12 days
     * ago, 12 < 30 gives false.
     */
    private boolean shouldShowGuide(Context context) {
        if (!PushSettingKeys.PUSH_ENABLE_NOTICE.getValue()) {
            return false;
        }
        if (PermissionUtils.checkNotificationPermission(context)) {
            return false;
        }
        SharedPrefHelper sp = SharedPrefHelper.from(context, "push_dialog_record");
        // Both keys must be present; if either is missing, both are reset and the prompt is
        // allowed.
        if (sp.contains("last_show_date") && sp.contains("rejected_times")) {
            int freq = PushSettingKeys.PUSH_POPUP_FREQ.getValue();
            int rejectedTimes = sp.getInt("rejected_times", 0);
            if (rejectedTimes >= PushSettingKeys.PUSH_POPUP_DENY_THRESHOLD.getValue()) {
                freq = PushSettingKeys.PUSH_POPUP_CANDIDATE_FREQ.getValue();
            }
            long lastShowTime = sp.getLong("last_show_date", 0);
            // Whole days only, because the fraction is truncated; a last show in the future gives
            // a negative count, which stays below freq.
            return daysBetween(lastShowTime, System.currentTimeMillis()) >= freq;
        } else {
            sp.put("last_show_date", System.currentTimeMillis()).putEnd("rejected_times", 0);
            return true;
        }
    }

    private int daysBetween(long smdate, long bdate) {
        // One day is 86,400,000 ms, which fits in an int. Example: 36 hours is 129,600,000 ms,
        // which gives 1.
        return (int)((bdate - smdate) / (1000 * 60 * 60 * 24));
    }


    public static void updateDialogShowTime(Context context, long currentTime) {
        SharedPrefHelper.from(context, "push_dialog_record").putEnd("last_show_date", currentTime);
    }

    public void checkAndShowCommentGuide(FragmentActivity activity, String source) {
        if (shouldShowGuide(activity)) {
            this.source = source;
            this.activityRef = new WeakReference<>(activity);
            // The time is saved before showing, so the next interval counts from this prompt.
            updateDialogShowTime(activity, System.currentTimeMillis());
            dialog = createCommentDialog();
            showDialog();
            V3Utils.newEvent()
                    .put("position", position)
                    .submit("push_popup_show");
        }
    }

    public void checkAndShowGuide(FragmentActivity activity, String source, String position, String tips) {
        if (shouldShowGuide(activity)) {
            this.tips = tips;
            this.source = source;
            this.position = position;
            this.activityRef = new WeakReference<>(activity);
            updateDialogShowTime(activity, System.currentTimeMillis());
            if (PushSettingKeys.HIGH_INTIMACY_PUSH_ENABLED.getValue()) {
                // The friends list arrives later as message 1, and the dialog is then shown in
                // handleMsg. The fields above must therefore be set before this call.
                IntimacyFriendsApi.getUserIntimacyFriends(handler, 1);
            } else {
                dialog = createDialog(false);
                showDialog();
            }
            // Submitted right away, even when the dialog is still waiting on the async request.
            V3Utils.newEvent()
                    .put("position", position)
                    .submit("push_popup_show");
        }
    }
}
