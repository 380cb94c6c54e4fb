/*
 * Picks the LayoutInflater for a context: a LifecycleAsyncInflater.PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting is on, otherwise what LiveViewFactory.access$600 returns.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHook {
    static LayoutInflater createInflater(Context context) {
        boolean shouldHook = false;
        try {
            // A null setting value fails in booleanValue() and lands in the catch, which leaves
            // shouldHook false.
            shouldHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
            // the default inflater is used when the setting can't be read
        }
        return shouldHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LiveViewFactory.access$600(context);
    }
}
