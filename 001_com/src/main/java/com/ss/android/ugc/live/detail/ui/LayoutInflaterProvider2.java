/*
 * Picks the LayoutInflater for a context: a LifecycleAsyncInflater.PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting reads true, otherwise SplitImageAnimView.createDefaultInflater.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider2 {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater = false;
        // Any Throwable while reading the setting, including unboxing a null value, leaves the
        // flag false.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable t) {
            //ignore
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : SplitImageAnimView.createDefaultInflater(context);

    }
}
