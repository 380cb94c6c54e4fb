/*
 * Picks the LayoutInflater used by the notification recheck dialog. A quality setting chooses
 * between a prefixed inflater and the one NotificationRecheckDialog supplies.
 */
package com.ss.android.ugc.live.dialog.postpone.notification;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class NotificationLayoutInflater {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hook;
        try {
            // If getValue() returns null, booleanValue() throws, and the catch turns that into
            // false as well.
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            // an unreadable setting leaves the hook off
            hook = false;
        }
        if (hook) {
            // Only taken when the setting reads true.
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        // Fallback for both a false setting and a failed read.
        return NotificationRecheckDialog.layoutInflaterFrom(context);
    }
}
