/*
 * Gives TimeEffectListAdapter its LayoutInflater from the HOOK_LAYOUT_INFLATER quality setting. It
 * returns a LifecycleAsyncInflater.PrefixedLayoutInflater when the setting is true and
 * LayoutInflater.from otherwise.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class TimeInflaterHelper {
    static LayoutInflater getInflater(Context mContext) {
        boolean hookLayoutInflater = false;
        // If reading the setting throws anything, the flag stays false and the standard inflater
        // is used.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // ignore
        }
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(mContext);
        } else {
            return LayoutInflater.from(mContext);
        }
    }
}
