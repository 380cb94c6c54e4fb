/*
 * Chooses the LayoutInflater for relay rule items: a lifecycle-aware prefixed inflater when a
 * quality setting enables it, otherwise the context's standard inflater.
 */
package com.bytedance.android.livesdk.gift.relay;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookInflater = false;
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {
            // Setting unavailable: fall back to the default inflater
        }
        // The flag is read again on every call rather than cached.
        return hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
