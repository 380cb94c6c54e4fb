/*
 * Chooses the inflater used by the at-friend row factories: a new PrefixedLayoutInflater when
 * HOOK_LAYOUT_INFLATER is true, otherwise LayoutInflater.from for the context.
 */
package com.ss.android.ugc.live.at.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater.PrefixedLayoutInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AtFriendInflater {

    static LayoutInflater createInflater(Context context) {
        // Left false when reading the setting throws anything, which keeps the standard inflater
        // as the fallback.
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // setting not readable: fall back to the default inflater
        }
        return hook ? new PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
