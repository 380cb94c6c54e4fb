/*
 * Chooses the LayoutInflater for the Toutiao dialog. When the HOOK_LAYOUT_INFLATER quality setting
 * is on, it returns a PrefixedLayoutInflater; otherwise it returns the standard inflater from the
 * context.
 */
package com.ss.android.ugc.live.account.verify.toutiao;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean value;
        // Any throwable while reading the setting counts as off, so inflation falls back to
        // LayoutInflater.from.
        try {
            value = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            value = false;
        }
        return value ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
