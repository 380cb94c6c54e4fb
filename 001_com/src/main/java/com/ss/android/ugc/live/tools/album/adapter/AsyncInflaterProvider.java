/*
 * Returns the LayoutInflater for a context: the lifecycle-aware prefixed inflater when the quality
 * setting is on, otherwise the platform inflater.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AsyncInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean useAsync = false;
        // Any failure while reading the setting leaves the flag false, so the platform inflater is
        // used.
        try {
            useAsync = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        if (useAsync) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }
}
