/*
 * Chooses a layout inflater from the HOOK_LAYOUT_INFLATER quality setting. A true value gives a
 * PrefixedLayoutInflater, while false, or any Throwable while reading the setting, falls back to
 * LayoutInflater.from(context).
 */
package com.ss.android.ugc.live.tools.hashtag;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterFactory {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflate;
        try {
            hookLayoutInflate = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            hookLayoutInflate = false;
        }
        return hookLayoutInflate ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
