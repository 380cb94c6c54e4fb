/*
 * Picks a LayoutInflater for a context. When the HOOK_LAYOUT_INFLATER quality setting reads true,
 * it builds a LifecycleAsyncInflater.PrefixedLayoutInflater. Otherwise it returns whatever
 * CircleFeedFilterModule2.CircleFeedFilterVideoFactory.createLayoutInflater returns.
 */
package com.ss.android.ugc.live.community.filter.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FilterLayoutInflaterProviderB {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean enableInit = false;
        try {
            // Any Throwable from reading the setting is swallowed and enableInit stays false, so a
            // failed read takes the delegate path.
            enableInit = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // pass
        }

        LayoutInflater layoutInflater;
        if (enableInit) {
            layoutInflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            layoutInflater = CircleFeedFilterModule2.CircleFeedFilterVideoFactory.createLayoutInflater(context);
        }
        return layoutInflater;
    }
}
