/*
 * Chooses the LayoutInflater used to inflate list items: the async-capable prefixed inflater when
 * the HOOK_LAYOUT_INFLATER quality setting is on, otherwise the platform inflater for the context.
 * A setting that throws on read counts as off.
 */
package com.ss.android.ugc.core.widget.simple;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean useAsyncInflater = false;
        try {
            useAsyncInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        if (useAsyncInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }
}
