/*
 * Picks the layout inflater for the link control PK views and wraps the toolbar PK behavior's
 * click handling with click logging. A PrefixedLayoutInflater is returned when the quality setting
 * is on, and the platform LayoutInflater for the context otherwise.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LinkControlPkViewHooks {

    static LayoutInflater createInflater(Context context) {
        // Defaults to false, so if reading the setting throws, the plain LayoutInflater.from path
        // is used.
        boolean openAsyncLayout = false;
        try {
            openAsyncLayout = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {

        }
        return openAsyncLayout ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LinkControlWidget.ToolbarPkBehavior toolbarPkBehavior, View view) {
        // Handling comes before logging, so a throw here means no ActionLogger record.
        toolbarPkBehavior.LinkControlWidget$ToolbarPkBehavior__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }

}
