/*
 * Static hooks for BindPhoneDialogFragment: choosing its layout inflater, showing its dialog
 * without letting exceptions escape, and running its click handler before ActionLogger records the
 * click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class BindPhoneDialogLancet {
    // Uses the async inflater only when the quality setting enables it.
    static LayoutInflater createInflater(
        Context context) {
        boolean useAsyncInflater = false;
        try {
            Boolean HOOK_LAYOUT_INFLATER = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
            // Any Throwable while reading the setting, including unboxing a null value, leaves
            // useAsyncInflater false.
            useAsyncInflater = HOOK_LAYOUT_INFLATER.booleanValue();
        } catch (Throwable ignored) {
        }
        return useAsyncInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : BindPhoneDialogFragment.defaultInflater(context);
    }

    static void showDialogSafely(Dialog bottomDialog) {
        try {
            // Exceptions from show are swallowed so onCreateDialog still returns its dialog.
            bottomDialog.show();
        } catch (Throwable ignored) {
        }
    }

    public static void onClickView(BindPhoneDialogFragment instance, View view) {
        instance.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
