package com.ss.android.ugc.live.di.viewholder;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * Picks the LayoutInflater used by every factory in this module. The setting is read again on
 * every call, not cached.
 */
public class ViewInflaters {
    // Uses the hooked inflater only when the quality setting enables it; any failure reading it falls back to the plain inflater.
    static LayoutInflater createInflater(Context context) {
        boolean enable;
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            enable = false;
        }
        return enable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
