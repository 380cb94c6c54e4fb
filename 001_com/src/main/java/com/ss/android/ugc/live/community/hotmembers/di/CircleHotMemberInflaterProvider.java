/*
 * Picks the LayoutInflater for a Context based on the HOOK_LAYOUT_INFLATER quality setting.
 */
package com.ss.android.ugc.live.community.hotmembers.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CircleHotMemberInflaterProvider {

    // Uses the lifecycle-aware inflater when the hook setting is on, otherwise the regular one.
    static LayoutInflater createInflater(Context context) {
        LayoutInflater inflater = null;
        boolean hookEnable = false;
        // Any Throwable from reading the setting is swallowed and leaves hookEnable false. A
        // failed read therefore takes the fallback path instead of propagating.
        try {
            hookEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
        }
        if (hookEnable) {
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            // Fallback: the inflater that HotMemberModule.DescriptionViewHolderFactory.access$600
            // returns for this context.
            inflater = HotMemberModule.DescriptionViewHolderFactory.access$600(context);
        }
        return inflater;
    }
}
