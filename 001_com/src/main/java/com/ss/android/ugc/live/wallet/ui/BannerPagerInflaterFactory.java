/*
 * Chooses the inflater for banner pages: a LifecycleAsyncInflater.PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is true, otherwise LayoutInflater.from(context).
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class BannerPagerInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean lifecycleOptimize = false;
        // Any Throwable while reading the setting is swallowed, which leaves the default inflater.
        try {
            lifecycleOptimize = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable throwable) {
        }
        return lifecycleOptimize ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
