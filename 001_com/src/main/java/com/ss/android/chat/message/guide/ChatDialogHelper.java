/*
 * Decides when the chat screen should offer a profile-completion guide or a prompt to turn on push
 * notifications, and shows either one as a dialog fragment. The profile guide is limited by a
 * one-shot preference flag, which showGuideDialog sets itself. The push prompt depends on a server
 * setting plus a close count and a last-close timestamp, which ChatPushPerOpenDialog records each
 * time the user closes or cancels it.
 */
package com.ss.android.chat.message.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.chat.model.ChatPushPerDialogData;
import com.ss.android.chat.setting.IMSettingKeys;
import com.ss.android.ugc.core.di.GraphProvider;

public class ChatDialogHelper {

    public static void showPushPerDialog(FragmentActivity activity) {
        ChatPushPerOpenDialog dialog = new ChatPushPerOpenDialog();
        dialog.show(activity.getSupportFragmentManager(), "chat_push_per");
    }

    /**
     * True only when the current user is flagged for the profile guide and showGuideDialog has not
     * yet set its flag.
     */
    public static boolean isNeedShowProfileDialog(Context context) {
        return GraphProvider.combinationGraph().provideIUserCenter().currentUser().isNeedProfileGuide()
                && !SharedPrefHelper.from(context).getBoolean("key_dialog_show", false);
    }

    public static boolean isNeedShowPushPerDialog(Context context) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            ChatPushPerDialogData data = IMSettingKeys.CHAT_PUSH_PER_DIALOG.getValue();
            if (data == null) {
                return false;
            }

            int closeTimes = SharedPrefHelper.from(context)
                    .getInt("chat_push_per_close_time", 0);
            if (closeTimes >= data.getTotalTimes()) {
                return false;
            }

            // lastCloseTime defaults to 0, so the week check passes before any close.
            // 7*24*3600*1000 is 604,800,000 ms, which still fits in an int. Example: with
            // totalTimes 3, two closes and the last close eight days ago, the result is true.
            long lastCloseTime = SharedPrefHelper.from(context)
                    .getLong("chat_push_per_last_close_date", 0);
            return (System.currentTimeMillis() - lastCloseTime) >= 7 * 24 * 3600 * 1000;
        }
        return false;
    }

    /**
     * The flag is written before the dialog is shown, so isNeedShowProfileDialog turns false even
     * if the user never taps anything.
     */
    public static void showGuideDialog(FragmentActivity activity, String sessionId, long userId) {
        SharedPrefHelper.from(activity).putEnd("key_dialog_show", true);
        ChatGuideDialog chatGuideDialog = new ChatGuideDialog();
        Bundle args = new Bundle();
        args.putString("KEY_SESSION_ID", sessionId);
        args.putLong("KEY_USER_ID", userId);
        chatGuideDialog.setArguments(args);
        chatGuideDialog.show(activity.getSupportFragmentManager(), "chat_guide");
    }
}
