/*
 * Picks the inflater for the input panel: a PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER
 * setting is true, otherwise the context's plain inflater.
 */
package com.ss.android.ugc.live.tools.inputpannel;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InputPanelInflater {
    static LayoutInflater createInflater(Context context) {
        boolean shouldTry = false;
        try {
            // A null setting value throws on booleanValue and is caught, leaving false.
            shouldTry = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            // setting unavailable: fall back to the default inflater
        }
        return shouldTry ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
