/*
 * Chooses the inflater for the guide code. It returns a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is
 * on, and otherwise whatever ChatGuideDialog.access$600 returns for the context.
 */
package com.ss.android.ugc.live.main.guide;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterFactory {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // Any Throwable from reading the setting leaves the flag false, so the fallback path
            // is taken.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return ChatGuideDialog.access$600(context);
    }
}
