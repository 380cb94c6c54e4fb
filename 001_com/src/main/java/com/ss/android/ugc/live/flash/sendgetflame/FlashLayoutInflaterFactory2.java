/*
 * Picks the LayoutInflater handed to the async-inflation SDK: a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, otherwise the one FlashGuidePopupTask.access$600
 * returns for the context.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * 给hook页面inflate的SDK提供LayoutInflater，用于异步inflateview
 */
public class FlashLayoutInflaterFactory2 {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean userHookInflater = false;
        // Reading the setting may throw; any Throwable is swallowed and leaves the flag false, so
        // the fallback inflater is returned.
        try {
            userHookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }

        return userHookInflater ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : FlashSendProcessor.FlashGuidePopupTask.access$600(context);
    }
}
