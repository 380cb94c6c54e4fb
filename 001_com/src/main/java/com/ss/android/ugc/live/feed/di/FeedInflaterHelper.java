/*
 * Chooses the LayoutInflater that FeedViewHolderModule4's factories use to inflate feed items. It
 * returns the prefixed async-library inflater when HOOK_LAYOUT_INFLATER is on, otherwise the
 * context's standard inflater.
 */
package com.ss.android.ugc.live.feed.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FeedInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        // Reading the setting may throw. Catching Throwable keeps the default of false, so
        // inflation still goes through LayoutInflater.from.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // fall back to the default inflater when the setting can't be read
        }
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
