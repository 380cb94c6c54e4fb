/*
 * Chooses a LayoutInflater for a context based on the HOOK_LAYOUT_INFLATER setting.
 */
package com.ss.android.ugc.live.at.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AtFriendInflaters {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // Any Throwable while reading the setting is swallowed and leaves the flag false, so
            // the standard inflater is the fallback.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
