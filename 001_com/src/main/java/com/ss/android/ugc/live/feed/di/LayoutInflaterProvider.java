/*
 * Chooses a LayoutInflater for a Context. It returns a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER setting is on, and
 * otherwise the result of FeedViewHolderModule3.access$600.
 */
package com.ss.android.ugc.live.feed.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {

    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookEnabled;
        try {
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            hookEnabled = false;
        }

        if (hookEnabled) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return FeedViewHolderModule3.access$600(context);
        }
    }
}
