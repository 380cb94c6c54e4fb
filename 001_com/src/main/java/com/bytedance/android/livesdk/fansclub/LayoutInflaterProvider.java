/*
 * Chooses the inflater for fan-club rows from a quality setting: a prefixed async-library inflater
 * when the setting is true, otherwise the standard one.
 */
package com.bytedance.android.livesdk.fansclub;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // Any failure while reading the setting leaves the flag false, including a null value
            // unboxed by booleanValue.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignore) {
            // Falls back to the default inflater.
        }

        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }
}
