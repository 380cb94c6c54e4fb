/*
 * Builds the LayoutInflater for a context, using a quality setting to choose between the library's
 * PrefixedLayoutInflater and the platform default from LayoutInflater.from.
 */
package com.ss.android.ugc.live.live.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater;
        // Any throwable while reading the setting is treated as the setting being off, so the
        // platform inflater is returned.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hookLayoutInflater = false;
        }

        return hookLayoutInflater
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
