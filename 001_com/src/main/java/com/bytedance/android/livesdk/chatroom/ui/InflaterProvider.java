/*
 * Picks the LayoutInflater for adapters in this package: a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, otherwise the context's standard inflater.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // Anything thrown while reading the setting leaves hook false.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // setting unavailable: use the default inflater
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
