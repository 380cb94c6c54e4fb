package com.ss.android.ugc.live.newdiscovery.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class HookInflaterSeven {

    // Async inflater when the layout-inflater hook setting is on, otherwise the factory's own inflater
    static LayoutInflater createInflater(Context context) {
        boolean isHook;
        // Any Throwable from reading the setting, errors included, counts as off, so a failed read
        // falls back instead of breaking inflation.
        try {
            isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            isHook = false;
        }
        return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : DiscoveryModule.VideoHolderFactory.access$600(context);
    }
}
