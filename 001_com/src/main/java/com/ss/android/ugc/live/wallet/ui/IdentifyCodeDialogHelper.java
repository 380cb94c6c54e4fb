/*
 * Static helpers for IdentifyCodeDialog: one picks a layout inflater from a quality setting, one
 * dismisses a dialog while swallowing any error, and one routes the dialog's clicks through its
 * twin handler before logging them.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class IdentifyCodeDialogHelper {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflate = false;
        try {
            // If reading the setting throws, the flag stays false and the plain
            // LayoutInflater.from(context) is used.
            hookLayoutInflate = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
        }
        return hookLayoutInflate
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }

    static void dismissQuietly(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable t) {
        }
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(IdentifyCodeDialog identifyCodeDialog, View view) {
        // The dialog's own handling runs first, and ActionLogger records the click afterwards with
        // false.
        identifyCodeDialog.IdentifyCodeDialog__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
