/*
 * Chooses the LayoutInflater for member user rows. It returns a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER setting is true, and
 * LayoutInflater.from(context) otherwise.
 */
package com.ss.android.ugc.live.community.commumembers.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class UserItemInflater {
    static LayoutInflater createInflater(Context context) {

        boolean hookLayoutInflater = false;
        try {
            // If reading or unboxing the setting throws anything, the flag stays false and the
            // default inflater is used.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
        }

        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }

        return LayoutInflater.from(context);
    }
}
