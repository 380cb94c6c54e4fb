/*
 * Chooses the LayoutInflater used to build views from the HOOK_LAYOUT_INFLATER quality setting. It
 * falls back to the context's standard inflater when the setting is off or reading it throws
 * anything at all.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // ESetting失败，不hook
        }

        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
