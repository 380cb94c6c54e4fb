/*
 * Picks a LayoutInflater for a Context from the HOOK_LAYOUT_INFLATER setting. True yields a
 * LifecycleAsyncInflater.PrefixedLayoutInflater; otherwise AccountSwitchAdapter.access$600
 * supplies one. Any Throwable while reading the setting counts as false.
 */
package com.ss.android.ugc.live.account.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookInflaterValue = false;
        try {
            hookInflaterValue = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // ignore
        }
        return hookInflaterValue ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : AccountSwitchAdapter.access$600(context);
    }
}
