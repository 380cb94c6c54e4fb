/*
 * Chooses a LayoutInflater: a prefixed lifecycle-aware inflater when HOOK_LAYOUT_INFLATER is on,
 * otherwise the standard one for the context.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflaterHelper {
    static LayoutInflater getInflater(Context context) {
        boolean hookLayoutInflater = false;
        // Any Throwable thrown while reading the setting leaves the flag false, so the standard
        // inflater is used.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch(Throwable ignored) {}

        return  hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :  LayoutInflater.from(context);
    }
}
