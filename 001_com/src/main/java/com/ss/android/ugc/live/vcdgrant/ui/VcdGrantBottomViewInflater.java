/*
 * Chooses the LayoutInflater for VcdGrantBottomView. It returns a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting is true, and otherwise whatever VcdGrantBottomView.access$600
 * returns.
 */
package com.ss.android.ugc.live.vcdgrant.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class VcdGrantBottomViewInflater {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // Any Throwable raised while reading the setting leaves hook false, so the default
        // inflater is used.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
            // fall back to the default inflater
        }
        if (hook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return VcdGrantBottomView.access$600(context);
    }
}
