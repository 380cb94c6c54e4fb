/*
 * Returns a PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER reads true. A false value, or any
 * Throwable raised while reading it, yields the platform inflater from
 * LayoutInflater.from(context).
 */
package com.ss.android.ugc.live.tools.hashtag;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterFactoryV2 {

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
