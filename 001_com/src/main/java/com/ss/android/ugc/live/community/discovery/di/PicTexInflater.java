/*
 * Returns a LifecycleAsyncInflater.PrefixedLayoutInflater when the hook setting is on, otherwise
 * DiscoveryModule.RecOrMineViewHolderFactory_ProvideFeedTitleViewHolderFactory.providePrefixedLayoutInflater.
 */
package com.ss.android.ugc.live.community.discovery.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class PicTexInflater {
    // Uses the lifecycle-aware inflater when the layout inflater hook setting is on.
    static LayoutInflater createInflater(Context context){
        boolean should_hook;
        try {
            // Reading the setting may throw; any Throwable is caught and counted as false so an
            // inflater is still returned.
            should_hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            should_hook = false;
        }
        return should_hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : DiscoveryModule.RecOrMineViewHolderFactory_ProvideFeedTitleViewHolderFactory.providePrefixedLayoutInflater(context);

    }
}
