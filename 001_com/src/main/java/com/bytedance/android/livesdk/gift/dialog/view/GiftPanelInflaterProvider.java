/*
 * Chooses the panel's LayoutInflater from the HOOK_LAYOUT_INFLATER quality setting, falling back
 * to LayoutInflater.from when the setting is off or cannot be read.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GiftPanelInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean useLifecycleAsyncInflater = false;
        // Any Throwable from the setting lookup is swallowed and keeps the default of false.
        try {
            useLifecycleAsyncInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }

        return useLifecycleAsyncInflater ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                LayoutInflater.from(context);
    }
}
