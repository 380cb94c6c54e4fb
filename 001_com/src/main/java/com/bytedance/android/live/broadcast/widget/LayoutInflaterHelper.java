/*
 * Picks the inflater for a context: a prefixed LifecycleAsyncInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, otherwise the standard LayoutInflater. A failure
 * reading the setting falls back to the standard one.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {
    static LayoutInflater getInflater(Context context) {
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            //ignore
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
