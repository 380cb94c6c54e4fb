/*
 * Returns the LayoutInflater to use for a context, switching on the HOOK_LAYOUT_INFLATER quality
 * setting.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FeedInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        // True gives a new PrefixedLayoutInflater. False, or a setting read that threw, uses
        // CircleDiscoveryFragment.access$600(context).
        return hook
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : CircleDiscoveryFragment.access$600(context);
    }
}
