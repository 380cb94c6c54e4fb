/*
 * Helpers for WebDialogFragment. One picks its LayoutInflater from the HOOK_LAYOUT_INFLATER
 * quality setting; the other shows a dialog without letting errors escape.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class WebDialogUtils {

    static LayoutInflater createInflater(Context context) {
        // Use the lifecycle-aware inflater only when the quality setting enables it
        boolean is_open = false;
        // A Throwable while reading the setting keeps the flag false, which falls back to
        // WebDialogFragment.createInflater.
        try {
            is_open = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {

        }

        if (is_open) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return WebDialogFragment.createInflater(context);
        }
    }

    static void showDialogSafely(Dialog dialog) {
        // Any Throwable from show() is swallowed, so callers get no sign of whether the dialog
        // actually appeared.
        try {
            dialog.show();
        } catch (Throwable e) {

        }
    }
}
