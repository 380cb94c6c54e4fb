/*
 * Chooses the LayoutInflater for a context: a LifecycleAsyncInflater.PrefixedLayoutInflater when
 * the HOOK_LAYOUT_INFLATER setting reads true, otherwise the one from
 * CircleFindModule.FindViewHolderFactory.access$600.
 */
package com.ss.android.ugc.live.community.discovery.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * 通过LifecycleAsyncInflater创建inflater（由HOOK_LAYOUT_INFLATER开关控制）
 */
public class CircleDiscoveryInflaterHelper {
    static LayoutInflater createLayoutInflater(Context context) {
        // Starts false so that an exception from the settings read below leaves the access$600
        // branch selected.
        boolean hookEnable = false;
        try {
            hookEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();

        } catch (Throwable throwable) {
            // ignored, the default inflater is used
        }
        return hookEnable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : CircleFindModule.FindViewHolderFactory.access$600(context);
    }
}
