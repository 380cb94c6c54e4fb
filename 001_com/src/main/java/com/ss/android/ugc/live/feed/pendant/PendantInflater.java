/*
 * Chooses the LayoutInflater for pendant views. When the HOOK_LAYOUT_INFLATER quality setting
 * reads true, it uses LifecycleAsyncInflater's PrefixedLayoutInflater. Otherwise it uses the
 * context's standard inflater, and any error while reading the setting also leaves it standard.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class PendantInflater {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
