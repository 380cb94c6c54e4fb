/*
 * Chooses a LayoutInflater: a prefixed lifecycle-aware async inflater when the
 * HOOK_LAYOUT_INFLATER quality setting reads true, otherwise one supplied by EffectBottomTab; any
 * throwable while reading the setting counts as false.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hook;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hook = false;
        }

        return hook
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : EffectBottomTab.access$600(context);
    }
}
