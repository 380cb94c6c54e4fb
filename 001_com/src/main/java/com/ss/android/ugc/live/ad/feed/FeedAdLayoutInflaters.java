/*
 * Picks the LayoutInflater for feed ad views from a quality setting, and wraps FeedAdViewHolder's
 * click and long-click handlers so each click is logged through ActionLogger after the handler
 * runs.
 */
package com.ss.android.ugc.live.ad.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FeedAdLayoutInflaters {
    static LayoutInflater createInflater(Context context) {
        // Starts false and stays false if reading the setting throws, so a failed lookup falls
        // back to the plain inflater.
        boolean hookLayoutEnable = false;
        try {
            hookLayoutEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }

        if (hookLayoutEnable) {
            //开关打开创建异步导流器
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        //开关关闭创建同步LayoutInflater
        return LayoutInflater.from(context);
    }


    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FeedAdViewHolder holder, View view) {
        // The holder's handler runs first, then the click is logged with false as the second
        // argument.
        holder.FeedAdViewHolder__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }

    public static boolean com_ss_android_ugc_live_lancet_OperationContextLancet_onLongClickView(FeedAdViewHolder holder, View view) {
        // The handler's result is kept and returned unchanged after logging with true, so logging
        // never alters what the caller receives.
        boolean rt = holder.FeedAdViewHolder__onLongClick$___twin___(view);
        ActionLogger.onViewClick(view, true);
        return rt;
    }
}
