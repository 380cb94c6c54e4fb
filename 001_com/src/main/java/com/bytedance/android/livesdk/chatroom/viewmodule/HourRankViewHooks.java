/*
 * Picks the layout inflater for the hour-rank widget and wraps the widget's click handling with
 * click logging. When the quality setting is on, a PrefixedLayoutInflater is built; otherwise the
 * widget's own inflater is used.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class HourRankViewHooks {

    static LayoutInflater createInflater(Context context) {
        // Starts as false, so a setting read that throws falls back to
        // HourRankForDyWidget.access$600 rather than failing inflation.
        boolean openAsyncLayout = false;
        try {
            openAsyncLayout = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {

        }
        return openAsyncLayout ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : HourRankForDyWidget.access$600(context);
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HourRankForDyWidget widget, View view) {
        // The widget's handler runs first, so a throw from it skips the ActionLogger call.
        widget.HourRankForDyWidget__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }

}
