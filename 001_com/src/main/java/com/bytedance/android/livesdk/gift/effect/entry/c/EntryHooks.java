/*
 * Holds two static hooks for DefaultEntryController. One picks the LayoutInflater for a context
 * from the inflater hook quality setting. The other wraps the controller's click handling so that
 * each click it handles is also reported to ActionLogger.
 */
package com.bytedance.android.livesdk.gift.effect.entry.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class EntryHooks {
    // Uses the lifecycle-aware inflater when the inflater hook setting is on; a failing setting lookup counts as off.
    static LayoutInflater createLayoutInflater(Context context) {
        boolean enableHook;
        try {
            enableHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable throwable) {
            enableHook = false;
        }
        if (enableHook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return DefaultEntryController.access$600(context);
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(DefaultEntryController clicker, View v) {
        // The controller's own handler runs first and the click is logged afterwards, so a handler
        // that throws leaves the click unlogged.
        clicker.DefaultEntryController__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
