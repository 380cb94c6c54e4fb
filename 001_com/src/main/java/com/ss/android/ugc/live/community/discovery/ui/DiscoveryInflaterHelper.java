/*
 * Picks a LayoutInflater for a context according to the HOOK_LAYOUT_INFLATER quality setting,
 * making the same choice as the other inflater helpers.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class DiscoveryInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        // With the flag on, a new PrefixedLayoutInflater is built. Otherwise
        // CircleDiscoveryBannerViewHolder.access$600 supplies the inflater, which includes the
        // case where reading the flag threw.
        return hook
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : CircleDiscoveryBannerViewHolder.access$600(context);
    }
}
