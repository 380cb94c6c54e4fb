/*
 * Picks the layout inflater for chat views: an async-capable prefixed inflater when a quality
 * setting enables it, otherwise the standard one.
 */
package com.ss.android.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ChatInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean useAsyncInflater;
        // Any failure while reading the setting, including errors, falls back to the standard
        // inflater.
        try {
            useAsyncInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            useAsyncInflater = false;
        }
        return useAsyncInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
