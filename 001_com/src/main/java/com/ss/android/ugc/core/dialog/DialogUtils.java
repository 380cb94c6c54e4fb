/*
 * Helpers for RoomCenterDialog: they pick a layout inflater according to a quality setting and run
 * Dialog's own show and dismiss with every Throwable swallowed.
 */
package com.ss.android.ugc.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class DialogUtils {
    static LayoutInflater createInflater(Context context) {
        boolean isAsync = false;
        // If reading the setting throws, isAsync stays false and the plain
        // LayoutInflater.from(context) is returned.
        try {
            isAsync = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return isAsync ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }

    static void showSafely(Dialog dialog) {
        // The dialog must be a RoomCenterDialog. Any other type fails the cast inside the try, and
        // the call then silently does nothing; dismissSafely behaves the same way.
        try {
            RoomCenterDialog.callSuperShow(dialog);
        } catch (Throwable t) {
        }
    }

    static void dismissSafely(Dialog dialog) {
        try {
            RoomCenterDialog.callSuperDismiss(dialog);
        } catch (Throwable e) {
        }
    }
}
