/*
 * Chooses the inflater for discovery layouts: a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting is true, otherwise the context's standard inflater.
 */
package com.ss.android.ugc.live.feed.discovery;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class DiscoverInflaterProvider {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hook = false;
        // Any throwable while the setting is read leaves hook false, so LayoutInflater.from is
        // used.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
