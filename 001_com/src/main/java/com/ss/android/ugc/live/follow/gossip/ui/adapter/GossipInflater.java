/*
 * Chooses the LayoutInflater for gossip rows. When the layout-inflater hook setting is on, it uses
 * a lifecycle-aware prefixed inflater; otherwise it uses the context's standard inflater.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GossipInflater {
    static LayoutInflater createInflater(Context context) {
        boolean enableHook = false;
        // Any failure while reading the setting, including errors, leaves enableHook false, so the
        // standard inflater is used.
        try {
            enableHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            //fallback
        }
        return enableHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
