/*
 * Holds two static helpers for PromoterExposeView. One picks the LayoutInflater that its initView
 * uses. The other wraps its click handling so ActionLogger reports each click.
 */
package com.ss.android.ugc.live.promotion.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class PromoterExposeLancet {
    public PromoterExposeLancet() {
    }

    // Uses the lifecycle-aware inflater when the quality setting enables the hook.
    static LayoutInflater createInflater(Context context) {
        // Stays false when the setting can't be read. Any Throwable, including one from unboxing a
        // null Boolean, falls back to the platform inflater from LayoutInflater.from.
        boolean enabled = false;
        try {
            enabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable throwable) {
        }
        return enabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(PromoterExposeView promoterView, View view) {
        promoterView.PromoterExposeView__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
