/*
 * Replaces four platform calls made by InHouseUpdateDialog with wrapped versions. Dismiss swallows
 * errors, inflation may use a prefixed inflater, intent data may get a FileProvider uri from API
 * 24 on, and each click is logged after the dialog handles it.
 */
package com.ss.android.ugc.core.depend.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.live.lancet.ContextHook;

public class InHouseUpdateDialog$_lancet {
    private InHouseUpdateDialog$_lancet() {
    }

    /**
     * Any Throwable from the real dismiss is swallowed, including a failed cast inside access$001,
     * so callers never see an exception from dismissing.
     */
    static void com_ss_android_ugc_live_lancet_CrashFixLancet_dismiss(Dialog dialog) {
        try {
            InHouseUpdateDialog.access$001(dialog);
        } catch (Throwable e) {
        }
    }

    // Uses the hooked inflater only when the quality setting enables it.
    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        // Starts as false, so the plain inflater is used if reading the setting throws.
        boolean hookInflater = false;
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
        }
        return hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : InHouseUpdateDialog.access$000(context);
    }

    // From API 24 on, the uri may be swapped for a FileProvider one.
    static Intent com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri2 = ContextHook.ActivityHook.getFileProviderUri(uri);
            // This is an identity comparison: a different Uri instance means the hook replaced the
            // original.
            if (uri2 != uri) {
                return intent.setData(uri2);
            }
            return intent.setData(uri);
        }
        return intent.setData(uri);
    }

    /**
     * The dialog's own handler runs first and the click is reported after it, so a handler that
     * throws leaves the click unlogged.
     */
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(InHouseUpdateDialog _this, View view) {
        _this.InHouseUpdateDialog__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
