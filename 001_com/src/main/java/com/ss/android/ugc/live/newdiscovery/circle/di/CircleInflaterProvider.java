/*
 * Chooses the LayoutInflater for circle views: a LifecycleAsyncInflater.PrefixedLayoutInflater
 * when the HOOK_LAYOUT_INFLATER quality setting is on, otherwise the module's default inflater.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CircleInflaterProvider {

    static LayoutInflater createLayoutInflater(Context context) {
        boolean enable;
        // Any Throwable while reading the setting, even an Error, falls back to false, so a
        // failing setting read yields the default inflater instead of a crash.
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            enable = false;
        }
        LayoutInflater inflater;
        if (enable) {
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            inflater = DanceCircleModule.DanceCircleProviders.DanceCircleHolderFactory.createDefaultLayoutInflater(context);
        }
        return inflater;
    }

}
