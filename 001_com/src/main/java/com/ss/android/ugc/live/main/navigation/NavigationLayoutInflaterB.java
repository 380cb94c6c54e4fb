/*
 * Chooses the LayoutInflater for a navigation view: a new prefixed lifecycle-async inflater when
 * the HOOK_LAYOUT_INFLATER quality setting is on, otherwise the inflater from
 * NavigationInflaterSourceB.
 */
package com.ss.android.ugc.live.main.navigation;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class NavigationLayoutInflaterB {

    static LayoutInflater createInflater(Context context) {
        boolean enableHook = false;
        try {
            enableHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
            // A failing settings lookup leaves the hook disabled.
        }
        // Nothing is cached, so each call reads the setting again and may build a fresh inflater.
        return enableHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : NavigationInflaterSourceB.inflaterFrom(context);
    }
}
