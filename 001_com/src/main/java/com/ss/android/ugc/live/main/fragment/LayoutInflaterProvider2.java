/*
 * Picks the LayoutInflater for a context: when the HOOK_LAYOUT_INFLATER quality setting is on it
 * returns a LifecycleAsyncInflater.PrefixedLayoutInflater, otherwise
 * SideNavTopViewContainer.createInflater supplies one.
 */
package com.ss.android.ugc.live.main.fragment;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider2 {
    static LayoutInflater createInflater(Context context) {
        boolean openHook = false;

        try {
            // A null setting value throws here while unboxing; the catch below keeps openHook
            // false.
            openHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {
            // a failing setting lookup falls back to the default inflater
        }

        return openHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : SideNavTopViewContainer.createInflater(context);
    }
}
