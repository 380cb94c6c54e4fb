/*
 * Picks the layout inflater for sticker category rows: a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER setting is on,
 * otherwise the context's standard LayoutInflater.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // Any failure while reading the setting leaves hook false, so the standard inflater is
        // used.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // ignore this
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(
                context);
    }
}
