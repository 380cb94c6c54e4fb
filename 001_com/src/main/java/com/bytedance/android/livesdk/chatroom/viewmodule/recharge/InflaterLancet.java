/*
 * Holds two helpers: one picks the LayoutInflater used to build the first-charge tip, the other
 * runs the recharge entry's click handling before logging the click as a view click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * 按配置选择布局加载器，并为首充入口的点击加上点击上报。
 */
public class InflaterLancet {
    static LayoutInflater getInflater(Context context) {
        boolean hookLayoutInflater = false;
        // A failure reading the quality setting is swallowed, and the code falls back to the plain
        // inflater taken from the context.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {

        }
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }

    public static void onClickView(final ToolbarRechargeGuideBehavior behavior, final View view) {
        behavior.onGuideClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
