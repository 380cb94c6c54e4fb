/*
 * Picks a LayoutInflater. It returns a LifecycleAsyncInflater.PrefixedLayoutInflater when the
 * quality setting asks for hooking, and otherwise the inflater CircleDiscoveryAdapter2 supplies.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterFactory {

    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // If reading the setting throws, the flag stays false and the adapter's inflater is
            // used.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {

        }
        LayoutInflater layoutInflater = hookLayoutInflater
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : CircleDiscoveryAdapter2.getLayoutInflater(context);
        return layoutInflater;
    }
}
