/*
 * Supports WithdrawAccountAdapter. createInflater picks the layout inflater from the
 * HOOK_LAYOUT_INFLATER setting, and falls back to LayoutInflater.from when the setting is off or
 * reading it throws. The click helper runs the adapter's twin click handler first and then logs
 * the click with ActionLogger.
 */
package com.ss.android.ugc.live.wallet.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AccountAdapterHelper {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflate = false;
        try {
            hookLayoutInflate = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
        }
        return hookLayoutInflate
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(WithdrawAccountAdapter withdrawAccountAdapter, View view) {
        withdrawAccountAdapter.WithDrawAccountAdapter__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
