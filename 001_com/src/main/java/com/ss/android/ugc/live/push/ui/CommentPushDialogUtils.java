/*
 * Helpers for the comment push dialog: one picks a LayoutInflater according to a quality setting,
 * and the other dismisses a dialog while swallowing any failure.
 */
package com.ss.android.ugc.live.push.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CommentPushDialogUtils {
    static LayoutInflater createInflater(Context context) {
        boolean hookInflater = false;
        LayoutInflater layoutInflater;
        try {
            // Any Throwable while reading the setting, including a NullPointerException from
            // unboxing a null Boolean, leaves hookInflater false, so the plain inflater is used.
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable t) {
            // setting unavailable: use the default inflater
        }

        if (hookInflater) {
            layoutInflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            layoutInflater = LayoutInflater.from(context);
        }

        return layoutInflater;
    }

    /**
     * Every Throwable from dismiss is swallowed, including the NullPointerException for a null
     * dialog, so the click handler keeps running.
     */
    static void dismissQuietly(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable ignored) {
        }
    }
}
